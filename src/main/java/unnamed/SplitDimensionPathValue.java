/*
 * Represents a point animated as two separate values, x and y. Its keyframe data is one
 * PointKeyframeAnimation built from each axis's own keyframe data.
 */
package unnamed;

import java.util.List;

public final class SplitDimensionPathValue implements SplitValueSource {
    public final AnimatableDashValue xValue;
    public final AnimatableDashValue yValue;

    public SplitDimensionPathValue(AnimatableDashValue animatableFloatValue, AnimatableDashValue animatableFloatValue2) {
        this.xValue = animatableFloatValue;
        this.yValue = animatableFloatValue2;
    }

    @Override
    public final AnimationValue toKeyframeData() {
        return new PointKeyframeAnimation(this.xValue.toKeyframeData(), this.yValue.toKeyframeData());
    }

    @Override
    public final List getKeyframes() {
        // No combined keyframe list exists, so callers must use toKeyframeData instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static; one animated axis makes the whole point animated.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
