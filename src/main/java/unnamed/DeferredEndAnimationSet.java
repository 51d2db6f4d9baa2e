/*
 * Wraps an animation in an AnimationSet that keeps the parent's view transition for the child open
 * until the animation has finished. The constructor posts run to the parent. run keeps reposting
 * while getTransformation calls continue, and ends the transition once the animation is done or a
 * posted run sees no call since the last one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DeferredEndAnimationSet extends AnimationSet implements Runnable {
    public final View child;
    public final ViewGroup parent;
    /**
     * Set by every getTransformation call and cleared by run; if the next posted run finds it
     * still false, no frame asked for a transformation in between, so the transition is ended.
     */
    public boolean repostPending;
    public boolean transformationDone;
    public boolean viewTransitionEnded;

    public DeferredEndAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.child = view;
        this.repostPending = true;
        addAnimation(animation);
        viewGroup.post(this);
    }

    @Override // android.view.animation.Animation
    public final boolean getTransformation(long j, Transformation transformation) {
        this.repostPending = true;
        if (this.transformationDone) {
            // After the wrapped animation ends, keep asking for frames until run has ended the
            // transition.
            return !this.viewTransitionEnded;
        } else if (!super.getTransformation(j, transformation)) {
            this.transformationDone = true;
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override // android.view.animation.Animation
    public final boolean getTransformation(long j, Transformation transformation, float f) {
        this.repostPending = true;
        if (this.transformationDone) {
            return !this.viewTransitionEnded;
        } else if (!super.getTransformation(j, transformation, f)) {
            this.transformationDone = true;
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean done = this.transformationDone;
        ViewGroup viewGroup = this.parent;
        if (done || !this.repostPending) {
            viewGroup.endViewTransition(this.child);
            this.viewTransitionEnded = true;
            return;
        }
        this.repostPending = false;
        viewGroup.post(this);
    }
}
