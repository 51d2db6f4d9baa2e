/*
 * Replays a three-argument content lambda with a fixed RowScope as a Function2. kind chooses the
 * target: 0 calls BadgeKt.a and any other value calls FloatingToolbarKt.k.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScopedContentLambda implements Function2 {
    public final int kind;
    public final Function3 content;
    public final RowScope rowScope;

    /**
     * Accepts only a RowScopeInstance but stores it as the RowScope interface, which is what both
     * targets receive.
     */
    public ScopedContentLambda(Function3 content, RowScopeInstance rowScope, int kind) {
        this.kind = kind;
        this.content = content;
        this.rowScope = rowScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BadgeKt.a(this.content, this.rowScope, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FloatingToolbarKt.k(this.content, this.rowScope, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
