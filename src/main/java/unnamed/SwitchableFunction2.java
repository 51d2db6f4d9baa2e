/*
 * Two-argument Compose function that, by kind, calls one of six library functions with the
 * captured content, the captured int, the composer and the unboxed change flags, and returns the
 * result.
 */
package unnamed;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

public final class SwitchableFunction2 implements Function2 {
    /**
     * Holds the int passed as value to the constructor. It is forwarded just ahead of the
     * runtime's composer.
     */
    public final int $composer;
    public final Function2 $content;
    public final int kind;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 through 4 each have their own target, and every other value goes to
        // SelectionContainerKt. changed must be a non-null Integer.
        switch (this.kind) {
            case 0:
                // Every branch passes content, then the captured int, then the composer and the
                // flags, in that order.
                return BasicSecureTextFieldKt.d(this.$content, this.$composer, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.h(this.$content, this.$composer, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return EffectsKt.a(this.$content, this.$composer, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return PrecisionPointer_androidKt.c(this.$content, this.$composer, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return SearchBarKt.l(this.$content, this.$composer, (Composer) composer, ((Integer) changed).intValue());
            default:
                return SelectionContainerKt.j(this.$content, this.$composer, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * The parameter order is value, kind, content, unlike the field order.
     */
    public SwitchableFunction2(int value, int kind, Function2 content) {
        this.kind = kind;
        this.$content = content;
        this.$composer = value;
    }
}
