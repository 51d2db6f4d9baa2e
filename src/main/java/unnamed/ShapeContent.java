/*
 * Fills a shape built from path contents with an animated color and opacity, with optional blur
 * and drop shadow taken from its layer. The constructor creates the layer's animations and
 * subscribes to them, and each value change asks the drawable callback to redraw. setContents
 * gathers the path contents; getBounds and draw rebuild the one shared Path from them on every
 * call, so the two must not run at the same time.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements SpanRenderer, DrawableContent, Paintable {
    public ValueAnimation blurAnimation;
    public final AnimationDrawable callback;
    public final ValueAnimation colorAnimation;
    public final boolean hidden;
    /**
     * Blur radius seen on the previous draw, so the mask filter is only replaced when the radius
     * changes.
     */
    public float lastBlurRadius;
    public final BaseLayer layer;
    public final ValueAnimation opacityAnimation;
    public final Path path = new Path();
    public final LegacyAlphaPaint fillPaint = new LegacyAlphaPaint(1, 0);
    /**
     * Filled by setContents; getBounds and draw read it.
     */
    public final ArrayList pathContents = new ArrayList<>();
    public DropShadowEffect shadowContent;

    public ShapeContent(AnimationDrawable drawable, BaseLayer layer, ShapeFill shapeFill) {
        this.layer = layer;
        AnimatableFloatValue opacity = shapeFill.opacity;
        AnimatableFloatValue color = shapeFill.color;
        this.hidden = shapeFill.hidden;
        this.callback = drawable;
        if (layer.getBlurEffect() != null) {
            this.blurAnimation = ((AnimatableDashValue) layer.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
        if (layer.getDropShadowEffect() != null) {
            this.shadowContent = new DropShadowEffect(this, layer, layer.getDropShadowEffect());
        }
        // Without a color both animations stay null, and draw then returns without painting
        // anything.
        if (color != null) {
            this.path.setFillType(shapeFill.fillType);
            KeyframeAnimation colorKeyframes = color.createAnimation();
            this.colorAnimation = (ValueAnimation) colorKeyframes;
            colorKeyframes.addUpdateListener(this);
            layer.addAnimation(colorKeyframes);
            // When a color is present, opacity must be non-null as well, because it is used
            // without a check.
            KeyframeAnimation opacityKeyframes = opacity.createAnimation();
            this.opacityAnimation = (ValueAnimation) opacityKeyframes;
            opacityKeyframes.addUpdateListener(this);
            layer.addAnimation(opacityKeyframes);
            return;
        }
        this.colorAnimation = null;
        this.opacityAnimation = null;
    }

    @Override
    public final void onValueChanged() {
        this.callback.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        for (int i = 0; i < list2.size(); i++) {
            Paintable content = (Paintable) list2.get(i);
            if (content instanceof PathContent) {
                this.pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        Path path = this.path;
        path.reset();
        int i = 0;
        while (true) {
            ArrayList arrayList = this.pathContents;
            if (i >= arrayList.size()) {
                break;
            }
            path.addPath(((PathContent) arrayList.get(i)).getPath(), matrix);
            i++;
        }
        path.computeBounds(rectF, false);
        // Grows the bounds by 1 pixel on every side.
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (this.hidden || this.colorAnimation == null) {
            return;
        }
        ValueAnimation valueAnimation = this.colorAnimation;
        int colorValue = valueAnimation.getIntValue(valueAnimation.keyframes.getCurrentKeyframe(), valueAnimation.getInterpolatedProgress());
        // Example: parent alpha 255 and opacity 50 give f = 1.0 and (50 / 100) * 255 = 127.5,
        // truncated to 127, which becomes the top byte of the fill color.
        float f = parentAlpha / 255.0f;
        // Opacity is a percentage, scaled by the parent alpha into the 0..255 range
        int intValue = (int) (((((Integer) this.opacityAnimation.getValue()).intValue() * f) / 100.0f) * 255.0f);
        int min = Math.min(255, intValue);
        // Clamps the alpha to 0..255 before putting it in the top byte; the color's own alpha byte
        // is discarded.
        int argb = (Math.max(0, min) << 24) | (colorValue & 16777215);
        LegacyAlphaPaint legacyAlphaPaint = this.fillPaint;
        legacyAlphaPaint.setColor(argb);
        KeyframeAnimation blurAnimation = this.blurAnimation;
        if (blurAnimation != null) {
            float floatValue = ((Float) blurAnimation.getValue()).floatValue();
            if (floatValue == 0.0f) {
                // A zero radius removes the blur entirely.
                legacyAlphaPaint.setMaskFilter(null);
            } else if (floatValue != this.lastBlurRadius) {
                BaseLayer baseLayer = this.layer;
                if (baseLayer.blurMaskFilterRadius != floatValue) {
                    // The layer caches one filter per radius, so fills on the same layer that
                    // share a radius reuse it; the filter is built with half the animated value.
                    baseLayer.blurMaskFilter = new BlurMaskFilter(floatValue / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    baseLayer.blurMaskFilterRadius = floatValue;
                }
                legacyAlphaPaint.setMaskFilter(baseLayer.blurMaskFilter);
            }
            this.lastBlurRadius = floatValue;
        }
        DropShadowEffect dropShadowEffect = this.shadowContent;
        if (dropShadowEffect != null) {
            PathCache pathCache = PathUtils.sharedCache;
            // The shadow gets the paint, the matrix and an alpha scaled again by the parent alpha.
            dropShadowEffect.applyTo(legacyAlphaPaint, matrix, (int) (((f * intValue) / 255.0f) * 255.0f));
        }
        Path path = this.path;
        path.reset();
        int i3 = 0;
        while (true) {
            ArrayList arrayList = this.pathContents;
            if (i3 >= arrayList.size()) {
                canvas.drawPath(path, legacyAlphaPaint);
                return;
            } else {
                // Every path is transformed by the matrix before it is added, so the single
                // drawPath call paints all of them at once.
                path.addPath(((PathContent) arrayList.get(i3)).getPath(), matrix);
                i3++;
            }
        }
    }
}
