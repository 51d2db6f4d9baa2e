/*
 * Captures a target object and two flags as a Function1. The selector decides whether they feed
 * the selection-handle semantics helper or the swipe-to-dismiss anchor helper.
 */
package unnamed;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class SelectionHandleFunction implements Function1 {
    public final boolean enabled;
    public final int selector;
    public final boolean animated;
    /**
     * Held as Object because its real type depends on the selector: OffsetProvider for 0, IntSize
     * otherwise.
     */
    public final Object target;

    public SelectionHandleFunction(Object object, boolean bl, boolean bl2, int n) {
        this.selector = n;
        this.target = object;
        this.enabled = bl;
        this.animated = bl2;
    }

    public final Object invoke(Object object) {
        int n = this.selector;
        Object object2 = this.target;
        boolean bl = this.enabled;
        boolean bl2 = this.animated;
        // Selector 0 falls out of the switch to AndroidSelectionHandles_androidKt.h; every other
        // value uses SwipeToDismissBoxKt.d.
        switch (n) {
            default: {
                return SwipeToDismissBoxKt.d((IntSize)object2, bl, bl2, (DraggableAnchorsConfig)object);
            }
            case 0: 
        }
        return AndroidSelectionHandles_androidKt.h((OffsetProvider)object2, bl, bl2, (SemanticsPropertyReceiver)object);
    }
}
