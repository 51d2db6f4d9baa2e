/*
 * Adapts a captured container color, content padding and content lambda into a two-argument
 * Compose callback that receives the composer and the changed-flags integer. The kind fixed at
 * construction picks which of four library functions receives all five values; the callback adds
 * no logic of its own.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.material3.ToggleButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonContentComposable implements Function2 {

    public final int kind;
    public final Function3 content;
    public final long containerColor;
    public final PaddingValues contentPadding;

    public ButtonContentComposable(long containerColor, PaddingValues paddingValues, Function3 content, int kind) {
        this.kind = kind;
        this.containerColor = containerColor;
        this.contentPadding = paddingValues;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        long color = this.containerColor;
        PaddingValues paddingValues = this.contentPadding;
        Function3 content = this.content;
        Composer composer = (Composer) composerArg;
        // The second argument arrives boxed, and anything other than an Integer fails here with
        // ClassCastException.
        int intValue = ((Integer) changedArg).intValue();
        // Kinds 0 and 1 go to two different ButtonKt functions and 2 goes to SplitButtonDefaults;
        // every other value, negatives included, goes to the ToggleButtonKt call.
        switch (kind) {
            case 0:
                return ButtonKt.d(color, paddingValues, content, composer, intValue);
            case 1:
                return ButtonKt.o(color, paddingValues, content, composer, intValue);
            case 2:
                return SplitButtonDefaults.c(color, paddingValues, content, composer, intValue);
            default:
                return ToggleButtonKt.g(color, paddingValues, content, composer, intValue);
        }
    }
}
