/*
 * Listens to a FadeViewHost's fade animator and, when a run ends without cancellation, sets the
 * host's fadeState from the final animated value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewFadeAnimatorListener extends AnimatorListenerAdapter {
    public boolean canceled = false;
    public final FadeViewHost host;

    public ViewFadeAnimatorListener(FadeViewHost host) {
        this.host = host;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag swallows that one end
        // and resets for the next run.
        if (this.canceled) {
            this.canceled = false;
            return;
        }
        FadeViewHost fadeViewHost = this.host;
        // An end value of exactly 0 means fully faded out: state 0 and updateVisibility(0); any
        // other value sets state 2 and redraws.
        if (((Float) fadeViewHost.animator.getAnimatedValue()).floatValue() == 0.0f) {
            fadeViewHost.fadeState = 0;
            fadeViewHost.updateVisibility(0);
            return;
        }
        fadeViewHost.fadeState = 2;
        fadeViewHost.view.invalidate();
    }
}
