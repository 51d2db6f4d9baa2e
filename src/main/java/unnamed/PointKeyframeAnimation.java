/*
 * Combines two scalar animations into one animated point: setProgress moves both to the same
 * progress, caches their values in valuePoint and notifies listeners, and getValue copies that
 * cached point into resultPoint.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;

public final class PointKeyframeAnimation extends AnimationValue {
    public final ValueAnimation xAnimation;
    public final ValueAnimation yAnimation;
    public final PointF valuePoint;
    public final PointF resultPoint;

    public PointKeyframeAnimation(ValueAnimation xAnimation, ValueAnimation yAnimation) {
        // No keyframes of its own; both points are created before setProgress runs, because
        // setProgress writes into valuePoint.
        super(Collections.emptyList());
        this.valuePoint = new PointF();
        this.resultPoint = new PointF();
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        setProgress(progress);
    }

    @Override
    public final Object getValue() {
        return getValue(null, 0.0f);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        float x = valuePoint.x;
        float y = 0f;
        resultPoint.set(x, y);
        PointF result = resultPoint;
        this.resultPoint.set(result.x, this.valuePoint.y);
        return resultPoint;
    }

    @Override
    public final void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        this.valuePoint.set((Float)this.xAnimation.getValue(), (Float)this.yAnimation.getValue());

        for(int i = 0; i < this.listeners.size(); ++i) {
            ((DrawableContent)this.listeners.get(i)).onValueChanged();
        }

    }
}
