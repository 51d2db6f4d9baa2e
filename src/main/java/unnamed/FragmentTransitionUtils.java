/*
 * Picks a transition implementation once, by reflection, and offers a helper that applies one
 * visibility value to a list of views.
 */
package unnamed;

import android.view.View;

import androidx.transition.FragmentTransitionSupport;

import java.util.ArrayList;

public abstract class FragmentTransitionUtils {

    public static final DefaultFragmentTransition defaultImpl = new DefaultFragmentTransition();
    public static final FragmentTransitionBackend impl;

    static {
        FragmentTransitionBackend chosenImpl = null;
        // Catching Exception also covers a ClassCastException from the cast, not only reflective
        // failures.
        try {
            chosenImpl = (FragmentTransitionBackend)
                    FragmentTransitionSupport.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // 无法创建时 impl 保持为 null
        }

        impl = chosenImpl;
    }

    // 从后往前设置列表中每个 View 的可见性
    public static void setViewsVisibility(ArrayList views, int visibility) {
        // Walks from the last index down to 0; an empty list does nothing.
        for (int index = views.size() - 1; index >= 0; --index) {
            ((View) views.get(index)).setVisibility(visibility);
        }
    }
}
