/*
 * Strokes a set of paths with animated opacity, width, optional dash pattern, blur and drop
 * shadow, and can trim them to a fraction of their length. The constructor turns each animatable
 * value into an animation, registers it on the layer and listens for its updates, so any value
 * change reaches onValueChanged and invalidates the drawable. setContents has to run before
 * drawing, because it builds the PathGroups that drawRect and drawContent walk. The drawing
 * methods share the scratch path, trimPathPath, rect and PathMeasure fields, so every call
 * rebuilds them before use.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

// Content that draws stroke content.
public abstract class BaseStrokeContent implements AnimationListener, Paintable, KeyPathElementContent {
    /**
     * Measures contour lengths for trimming; applyTrimPath calls setPath before each use, so no
     * measurement carries over between calls.
     */
    public final PathMeasure pm;
    /**
     * Scratch path that drawRect, drawContent and the trim helper each reset and refill; its
     * contents are valid only until the next rebuild.
     */
    public final Path path;
    /**
     * Holds a copy of one content path, which trimming then edits in place so the content's own
     * path is left untouched.
     */
    public final Path trimPathPath;
    public final RectF rect;
    public final LegacyAlphaPaint strokePaint;
    public final AnimationDrawable lottieDrawable;
    public final BaseLayer layer;
    public final ArrayList<PathGroup> pathGroups;
    /**
     * One slot per dash animation, refilled and clamped on every draw; it is sized once in the
     * constructor to match dashPatternAnimations.
     */
    public final float[] dashPatternValues;
    public final ValueAnimation widthAnimation;
    public final ValueAnimation opacityAnimation;
    public final ArrayList<ValueAnimation> dashPatternAnimations;
    public final ValueAnimation dashPatternOffsetAnimation;
    /**
     * Stays null unless the layer has a blur effect, which is why drawContent checks it before
     * reading.
     */
    public ValueAnimation blurAnimation;
    /**
     * Last blur radius seen by drawContent; it starts at 0 so the first nonzero radius installs a
     * mask filter.
     */
    public float blurRadius;
    /**
     * Created only when the layer carries a drop shadow effect; otherwise drawContent skips the
     * shadow step.
     */
    public DropShadowEffect dropShadowEffect;

    public BaseStrokeContent(AnimationDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit, AnimatableFloatValue opacity, AnimatableDashValue width, ArrayList<AnimatableDashValue> dashPattern, AnimatableDashValue offset) {
        this.pm = new PathMeasure();
        this.path = new Path();
        this.trimPathPath = new Path();
        this.rect = new RectF();
        this.strokePaint = new LegacyAlphaPaint(1, 0);
        this.pathGroups = new ArrayList<>();
        this.blurRadius = 0.0f;
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(cap);
        this.strokePaint.setStrokeJoin(join);
        this.strokePaint.setStrokeMiter(miterLimit);
        // Cast to ValueAnimation because drawContent reads its keyframes and interpolated progress
        // directly.
        this.opacityAnimation = (ValueAnimation) opacity.createAnimation();
        this.widthAnimation = width.createAnimation();
        // The dash offset is optional; when it is null, drawContent uses an offset of 0.
        if (offset == null) {
            this.dashPatternOffsetAnimation = null;
        } else {
            this.dashPatternOffsetAnimation = offset.createAnimation();
        }
        this.dashPatternAnimations = new ArrayList<>(dashPattern.size());
        this.dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); ++i) {
            this.dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }
        // Each animation is added to the layer and also gets this object as update listener, so a
        // change in any of them triggers a redraw.
        layer.addAnimation(this.opacityAnimation);
        layer.addAnimation(this.widthAnimation);
        for (int i = 0; i < this.dashPatternAnimations.size(); ++i) {
            layer.addAnimation(this.dashPatternAnimations.get(i));
        }
        if (this.dashPatternOffsetAnimation != null) {
            layer.addAnimation(this.dashPatternOffsetAnimation);
        }
        this.opacityAnimation.addUpdateListener(this);
        this.widthAnimation.addUpdateListener(this);
        for (int i = 0; i < dashPattern.size(); ++i) {
            this.dashPatternAnimations.get(i).addUpdateListener(this);
        }
        if (this.dashPatternOffsetAnimation != null) {
            this.dashPatternOffsetAnimation.addUpdateListener(this);
        }
        if (layer.getBlurEffect() != null) {
            // The blur amount is cast to AnimatableDashValue to create its animation, and it is
            // wired like the other animations.
            this.blurAnimation = ((AnimatableDashValue) layer.getBlurEffect().amount).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
        if (layer.getDropShadowEffect() != null) {
            this.dropShadowEffect = new DropShadowEffect(this, layer, layer.getDropShadowEffect());
        }
    }

    @Override
    public final void onValueChanged() {
        // Reached from every registered animation and from each trim path this object listens to.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // The loop runs backward and overwrites on each match, so the type-2 trim path with the
        // lowest index in contentsBefore is the one kept.
        TrimPathContent trimPathContentBefore = null;
        for (int i = contentsBefore.size() - 1; i >= 0; --i) {
            final Paintable content = (Paintable) contentsBefore.get(i);
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 2) {
                trimPathContentBefore = (TrimPathContent) content;
            }
        }
        if (trimPathContentBefore != null) {
            // The earlier trim path becomes the default for groups that have no trim path of their
            // own, and listening to it keeps redraws in step with its animations.
            trimPathContentBefore.addListener(this);
        }
        PathGroup currentPathGroup = null;
        // Walks from last to first. A type-2 trim path closes the open group and opens one bound
        // to itself. A PathContent joins the open group, and if no group is open yet, a new one is
        // created with trimPathContentBefore, which may be null. For example, [P1, T, P2] yields
        // [group(before){P2}, group(T){P1}]. Paths go into a group in reverse list order, and the
        // draw loops iterate backward to restore the original order.
        for (int i = contentsAfter.size() - 1; i >= 0; --i) {
            final Paintable content = (Paintable) contentsAfter.get(i);
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 2) {
                if (currentPathGroup != null) {
                    this.pathGroups.add(currentPathGroup);
                }
                currentPathGroup = new PathGroup((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else if (content instanceof PathContent) {
                if (currentPathGroup == null) {
                    currentPathGroup = new PathGroup(trimPathContentBefore);
                }
                currentPathGroup.paths.add((PathContent) content);
            }
        }
        // Adds the last group still open, since the loop only adds a group when a later trim path
        // closes it.
        if (currentPathGroup != null) {
            this.pathGroups.add(currentPathGroup);
        }
    }

    @Override
    public final void drawRect(final RectF rect, final Matrix matrix, final boolean layer) {
        // Unions every path of every group, each mapped through the matrix, so the bounds are in
        // the matrix's coordinate space.
        this.path.reset();
        for (int i = 0; i < this.pathGroups.size(); ++i) {
            final PathGroup pathGroup = this.pathGroups.get(i);
            for (int j = 0; j < pathGroup.paths.size(); ++j) {
                this.path.addPath(((PathContent) pathGroup.paths.get(j)).getPath(), matrix);
            }
        }
        this.path.computeBounds(this.rect, false);
        final float strokeWidth = this.widthAnimation.getFloatValue();
        // Pads by half the stroke width on each side, and the next lines add 1 more; for example,
        // bounds (0,0,100,50) with width 4 become (-2,-2,102,52) and then (-3,-3,103,53), written
        // into the caller's rect.
        this.rect.set(this.rect.left - strokeWidth / 2.0f, this.rect.top - strokeWidth / 2.0f, this.rect.right + strokeWidth / 2.0f, this.rect.bottom + strokeWidth / 2.0f);
        rect.set(this.rect);
        rect.set(rect.left - 1.0f, rect.top - 1.0f, rect.right + 1.0f, rect.bottom + 1.0f);
    }

    @Override
    public void drawContent(final Canvas canvas, final Matrix matrix, final int alpha) {
        // Borrowed array whose first four slots are overwritten with two probe points, which are
        // mapped to test whether the matrix flattens either axis.
        final float[] points = (float[]) PathUtils.pointsHolder.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        matrix.mapPoints(points);
        // Nothing is drawn when the matrix collapses the content to a line
        if (points[0] == points[2] || points[1] == points[3]) {
            return;
        }
        final float parentAlpha = alpha / 255.0f;
        final ValueAnimation opacityAnimation = this.opacityAnimation;
        // Opacity is a 0–100 value scaled by the parent alpha; for example, opacity 50 with alpha
        // 255 gives 50 × 1 / 100 × 255 = 127.5, truncated to 127.
        final int opacityAlpha = (int)(opacityAnimation.valueAt(opacityAnimation.keyframes.getCurrentKeyframe(), opacityAnimation.getInterpolatedProgress()) * parentAlpha / 100.0f * 255.0f);
        PointF cachedPoint = PointFCache.point;
        final LegacyAlphaPaint strokePaint = this.strokePaint;
        // Clamped because opacity values above 100 or below 0 would push alpha outside 0–255.
        strokePaint.setAlpha(Math.max(0, Math.min(255, opacityAlpha)));
        strokePaint.setStrokeWidth(this.widthAnimation.getFloatValue());
        // A zero or negative width draws nothing; the alpha set above stays on the paint.
        if (strokePaint.getStrokeWidth() <= 0.0f) {
            return;
        }
        if (!this.dashPatternAnimations.isEmpty()) {
            for (int i = 0; i < this.dashPatternAnimations.size(); ++i) {
                // Even slots are dash lengths clamped to at least 1, and odd slots are gaps
                // clamped to at least 0.1; for example, [0, 0] becomes [1, 0.1].
                this.dashPatternValues[i] = (float)this.dashPatternAnimations.get(i).getValue();
                if (i % 2 == 0) {
                    if (this.dashPatternValues[i] < 1.0f) {
                        this.dashPatternValues[i] = 1.0f;
                    }
                } else if (this.dashPatternValues[i] < 0.1f) {
                    this.dashPatternValues[i] = 0.1f;
                }
            }
            final ValueAnimation dashPatternOffsetAnimation = this.dashPatternOffsetAnimation;
            float floatValue;
            if (dashPatternOffsetAnimation == null) {
                floatValue = 0.0f;
            } else {
                floatValue = (float)dashPatternOffsetAnimation.getValue();
            }
            // A new effect is built on every draw because the dash values may have changed since
            // the last frame.
            strokePaint.setPathEffect(new DashPathEffect(this.dashPatternValues, floatValue));
        }
        if (this.blurAnimation != null) {
            final float blurRadius = (float)this.blurAnimation.getValue();
            // A radius of 0 removes the filter. A radius equal to the last one keeps the filter
            // already on the paint. Any other radius reuses the layer's cached filter when the
            // radii match, or else creates one with half the radius and caches it on the layer.
            if (blurRadius == 0.0f) {
                strokePaint.setMaskFilter(null);
            } else if (blurRadius != this.blurRadius) {
                // The layer caches the last created filter together with its radius
                final BaseLayer layer = this.layer;
                BlurMaskFilter filter;
                if (layer.blurMaskFilterRadius == blurRadius) {
                    filter = layer.blurMaskFilter;
                } else {
                    filter = layer.blurMaskFilter = new BlurMaskFilter(blurRadius / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = blurRadius;
                }
                strokePaint.setMaskFilter(filter);
            }
            // Recorded even when the radius is 0, so going from 5 to 0 and back to 5 sees a change
            // and reinstalls the filter.
            this.blurRadius = blurRadius;
        }
        if (this.dropShadowEffect != null) {
            // Reduces to parentAlpha × opacityAlpha; for example, alpha 255 and opacityAlpha 127
            // give 127.
            this.dropShadowEffect.applyTo(strokePaint, matrix, (int)(parentAlpha * opacityAlpha / 255.0f * 255.0f));
        }
        canvas.save();
        // Concatenating the matrix lets the paths be drawn in their own coordinates; restore below
        // undoes it.
        canvas.concat(matrix);
        for (int j = 0; j < this.pathGroups.size(); ++j) {
            final PathGroup pathGroup = this.pathGroups.get(j);
            if (pathGroup.trimPath != null) {
                this.pathFromPathContentsWithTrimPath(this.path, pathGroup);
                this.applyTrimPath(canvas, pathGroup, this.path);
            } else {
                this.path.reset();
                // Iterates backward to undo the reversed insertion order from setContents.
                for (int k = pathGroup.paths.size() - 1; k >= 0; --k) {
                    this.path.addPath(((PathContent) pathGroup.paths.get(k)).getPath());
                }
                canvas.drawPath(this.path, strokePaint);
            }
        }
        canvas.restore();
    }

    /**
     * Builds the same combined path as the untrimmed branch of drawContent, for a group that has a
     * trim path.
     */
    private void pathFromPathContentsWithTrimPath(final Path path, final PathGroup pathGroup) {
        path.reset();
        for (int i = pathGroup.paths.size() - 1; i >= 0; --i) {
            path.addPath(((PathContent) pathGroup.paths.get(i)).getPath());
        }
    }

    /**
     * Draws only the part of the group's total length that lies between the trim start and end,
     * shifted by the offset, and walks each path's share of that length in order.
     */
    private void applyTrimPath(final Canvas canvas, final PathGroup pathGroup, final Path path) {
        final TrimPathContent trimPath = pathGroup.trimPath;
        // Start and end are percentages and offset is in degrees, so each is normalised to a
        // fraction of one full length.
        final float startFraction = (float)trimPath.start.getValue() / 100.0f;
        final float endFraction = (float)trimPath.end.getValue() / 100.0f;
        final float offsetFraction = (float)trimPath.offset.getValue() / 360.0f;
        // When nearly the whole range is selected, the path is drawn untrimmed and no lengths are
        // measured.
        if (startFraction < 0.01f && endFraction > 0.99f) {
            canvas.drawPath(path, strokePaint);
            return;
        }
        this.pm.setPath(path, false);
        // getLength covers only the current contour, so the loop adds each further contour to
        // reach the combined length.
        float totalLength = this.pm.getLength();
        while (this.pm.nextContour()) {
            totalLength += this.pm.getLength();
        }
        final float offsetLength = offsetFraction * totalLength;
        final float start = startFraction * totalLength + offsetLength;
        // Caps end so the span never exceeds one full length less 1 unit; for example, total 200,
        // start 0.25, end 0.75 and offset 0.5 give offsetLength 100, start 150 and end min(250,
        // 349) = 250.
        final float end = Math.min(endFraction * totalLength + offsetLength, start + totalLength - 1.0f);
        float currentLength = 0.0f;
        // Each path covers [currentLength, currentLength + length] of the total. For example, two
        // paths of 100 with start 50 and end 150 (no offset) trim the first path to 0.5–1.0 and
        // the second to 0–0.5.
        for (int i = pathGroup.paths.size() - 1; i >= 0; --i) {
            final Path contentPath = ((PathContent) pathGroup.paths.get(i)).getPath();
            trimPathPath.set(contentPath);
            this.pm.setPath(this.trimPathPath, false);
            final float length = this.pm.getLength();
            // Taken when end runs past the total and this path overlaps the wrapped part [0, end −
            // total]; start is mapped into this path only if it also wrapped past the total.
            if (end > totalLength && end - totalLength < currentLength + length && currentLength < end - totalLength) {
                // The trimmed range wraps around past the end of the whole path
                PathUtils.trim(this.trimPathPath, (start > totalLength) ? ((start - totalLength) / length) : 0.0f, Math.min((end - totalLength) / length, 1.0f), 0.0f);
                canvas.drawPath(this.trimPathPath, strokePaint);
            } else if (!(currentLength + length < start || currentLength > end)) {
                // The whole path is drawn only when it ends by the trim end and starts after the
                // trim start; otherwise it is trimmed to local fractions clamped to 0 and 1.
                if (currentLength + length <= end && start < currentLength) {
                    canvas.drawPath(this.trimPathPath, strokePaint);
                } else {
                    PathUtils.trim(this.trimPathPath, (start < currentLength) ? 0.0f : ((start - currentLength) / length), (end > currentLength + length) ? 1.0f : ((end - currentLength) / length), 0.0f);
                    canvas.drawPath(this.trimPathPath, strokePaint);
                }
            }
            // Advances the cumulative offset whether or not this path was drawn, so later paths
            // are placed correctly.
            currentLength += length;
        }
    }
}
