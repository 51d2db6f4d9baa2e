/*
 * Wraps one AppBarMenuState as a no-argument function. The kind fixed at construction picks which
 * of three static helpers receives that state each time the function is invoked.
 */
package unnamed;

import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarDslKt;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.AppBarRowKt;

import kotlin.jvm.functions.Function0;

public final class AppBarMenuAccessor implements Function0 {
    public final int kind;
    public final AppBarMenuState menuState;

    public AppBarMenuAccessor(AppBarMenuState appBarMenuState, int kind) {
        this.kind = kind;
        this.menuState = appBarMenuState;
    }

    @Override
    public final Object invoke() {
        // Only kinds 0 and 1 have their own branches. Any other value, not just 2, falls through
        // to AppBarRowKt.e.
        switch (this.kind) {
            case 0:
                return AppBarColumnKt.b(this.menuState);
            case 1:
                return AppBarDslKt.f(this.menuState);
            default:
                return AppBarRowKt.e(this.menuState);
        }
    }
}
