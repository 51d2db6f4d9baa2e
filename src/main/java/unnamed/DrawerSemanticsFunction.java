/*
 * Adapts one of two NavigationDrawerKt calls to a single-argument function. It keeps a label, a
 * DrawerState and a CoroutineScope, and passes them to the chosen call with the
 * SemanticsPropertyReceiver given to invoke.
 */
package unnamed;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class DrawerSemanticsFunction implements Function1 {
    public final int mode;
    public final String label;
    public final DrawerState drawerState;
    public final CoroutineScope scope;

    public DrawerSemanticsFunction(String label, DrawerState drawerState, CoroutineScope scope, int mode) {
        this.mode = mode;
        this.label = label;
        this.drawerState = drawerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object it) {
        // Mode 0 goes to NavigationDrawerKt.o, and every other value goes to B.
        switch (this.mode) {
            case 0:
                return NavigationDrawerKt.o(this.label, this.drawerState, this.scope, (SemanticsPropertyReceiver) it);
            default:
                return NavigationDrawerKt.B(this.label, this.drawerState, this.scope, (SemanticsPropertyReceiver) it);
        }
    }
}
