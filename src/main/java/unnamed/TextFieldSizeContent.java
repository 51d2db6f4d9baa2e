/*
 * Three-argument Compose function that, by kind, passes the captured TextStyle, the receiver, the
 * composer and the unboxed change flags to one of three library functions, and returns the result.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.TextFieldSizeKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

public final class TextFieldSizeContent implements Function3 {
    public final int kind;
    public final TextStyle onConfirmRequest;

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        // Kind 0 casts the receiver to a Modifier and calls TextFieldSizeKt. Kind 1 and every
        // other kind cast it to a RowScope and call two different TimePickerKt functions.
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) receiver;
                return TextFieldSizeKt.b(this.onConfirmRequest, modifier, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return TimePickerKt.d(this.onConfirmRequest, (RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TimePickerKt.R(this.onConfirmRequest, (RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * kind comes before the style here.
     */
    public TextFieldSizeContent(int kind, TextStyle textStyle) {
        this.kind = kind;
        this.onConfirmRequest = textStyle;
    }
}
