/*
 * Turns keyframe progress into a point along that keyframe's path, measured by arc length, and
 * extends along the end tangent when progress falls outside 0 to 1. The PathMeasure is reloaded
 * only when a different keyframe arrives, and the same PointF is returned and overwritten on every
 * call, so callers must copy it to keep it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeAnimation extends KeyframeAnimation {
    public final PointF point;
    public final float[] position;
    public final float[] tangent;
    public final PathMeasure measure;
    public PathKeyframe cachedKeyframe;

    public PathKeyframeAnimation(final ArrayList list) {
        super(list);
        this.point = new PointF();
        this.position = new float[2];
        this.tangent = new float[2];
        this.measure = new PathMeasure();
    }

    @Override
    public final Object getValue(final Keyframe keyframe, final float progress) {
        final PathKeyframe pathKeyframe = (PathKeyframe)keyframe;
        final Path path = pathKeyframe.path;
        // A keyframe without a path yields its start value as it is, with no measuring.
        if (path == null) {
            return (PointF)keyframe.startValue;
        }
        if (this.cachedKeyframe != pathKeyframe) {
            this.measure.setPath(path, false);
            this.cachedKeyframe = pathKeyframe;
        }
        final float length = this.measure.getLength();
        final float distance = progress * length;
        final float[] position = this.position;
        final float[] tangent = this.tangent;
        // getPosTan pins the distance to the path, so out-of-range progress gets the nearest end's
        // position and tangent; for example, length 100 and progress 1.2 give distance 120, and
        // the point is then moved 20 units along the end tangent.
        this.measure.getPosTan(distance, position, tangent);
        this.point.set(position[0], position[1]);
        // Outside the path, extend along the tangent at the nearest end
        if (distance < 0.0f) {
            final PointF point = this.point;
            point.offset(tangent[0] * distance, distance * tangent[1]);
        } else if (distance > length) {
            final PointF point2 = this.point;
            point2.offset(tangent[0] * (distance - length), (distance - length) * tangent[1]);
        }
        return this.point;
    }
}
