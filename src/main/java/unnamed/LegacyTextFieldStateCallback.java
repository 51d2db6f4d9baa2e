/*
 * Function1 that holds a LegacyTextFieldState and passes one argument, together with that state,
 * to one of five text-field functions chosen by the kind given at construction.
 */
package unnamed;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldPointerModifier_commonKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class LegacyTextFieldStateCallback implements Function1 {
    public final int kind;
    public final LegacyTextFieldState state;

    public LegacyTextFieldStateCallback(LegacyTextFieldState legacyTextFieldState, int i) {
        this.kind = i;
        this.state = legacyTextFieldState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on kind: LayoutCoordinates for 0, TextFieldValue for 1,
        // ImeAction for 2 and 3, and Boolean for any other value. A different type makes the cast
        // throw ClassCastException.
        int i = this.kind;
        LegacyTextFieldState legacyTextFieldState = this.state;
        switch (i) {
            case 0:
                return CoreTextFieldKt.s(legacyTextFieldState, (LayoutCoordinates) obj);
            case 1:
                return LegacyTextFieldState.a(legacyTextFieldState, (TextFieldValue) obj);
            case 2:
                return LegacyTextFieldState.c(legacyTextFieldState, (ImeAction) obj);
            // Kinds 2 and 3 both take an ImeAction but call different functions, c and b
            // respectively.
            case 3:
                return LegacyTextFieldState.b(legacyTextFieldState, (ImeAction) obj);
            default:
                return TextFieldPointerModifier_commonKt.b(legacyTextFieldState, (Boolean) obj);
        }
    }
}
