/*
 * Keeps the mutable numbers of one animation alongside start and update listener lists. setValue
 * writes a new value into the AnimationValue held by state, then notifies the update listeners.
 * The listeners receive this object's minValue and value fields rather than the value just
 * written.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AnimatorBase {

    public final AnimationState state;

    public float value = 0.0f;

    public float minValue = Float.MAX_VALUE;

    public boolean started = false;

    public boolean running = false;

    /**
     * minFrame starts above maxFrame, so the frame range is empty until both are set.
     */
    public float minFrame = Float.MAX_VALUE;

    public float maxFrame = -Float.MAX_VALUE;

    public long startTime = 0L;

    public final ArrayList startListeners = new ArrayList();

    public final ArrayList updateListeners = new ArrayList();


    public float speed = 1.0f;


    public AnimatorBase(AnimationValue animationValue) {

        this.state = new AnimationState(animationValue, 23);

    }

    public final void setValue(float newValue) {

        ((AnimationValue) state.target).value = newValue;

        int index;
        for (index = 0; index < (updateListeners.size()); ++index) {
            if (updateListeners.get(index) != null) {
                ((AnimationUpdateListener) updateListeners.get(index)).onAnimationUpdate(this, this.minValue, this.value);
            }
        }

        // Drop listener slots that were cleared during the update pass
        for (index = updateListeners.size() - 1; index >= 0; --index) {
            // Walking backwards means each removal shifts only slots that were already checked.
            Object listener = updateListeners.get(index);
            if (listener == null) {
                updateListeners.remove(index);
            }
        }
    }
}
