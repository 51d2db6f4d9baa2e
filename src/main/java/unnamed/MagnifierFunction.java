/*
 * Adapts one TextFieldMagnifierNodeImpl28 to a one-argument function whose branch is fixed at
 * construction. Mode 0 passes the argument to b as a Density, and every other mode passes it to a
 * as a DpSize.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function1;

public final class MagnifierFunction implements Function1 {
    public final int mode;
    public final TextFieldMagnifierNodeImpl28 magnifier;

    public MagnifierFunction(TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28, int mode) {
        this.mode = mode;
        this.magnifier = textFieldMagnifierNodeImpl28;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28 = this.magnifier;
        // Any mode besides 0, such as 1 or -1, takes the default branch. An argument of the wrong
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return TextFieldMagnifierNodeImpl28.b(textFieldMagnifierNodeImpl28, (Density) obj);
            default:
                return TextFieldMagnifierNodeImpl28.a(textFieldMagnifierNodeImpl28, (DpSize) obj);
        }
    }
}
