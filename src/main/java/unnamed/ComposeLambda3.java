/*
 * Adapts captured time-picker values to a Function2 that takes a composer and an Integer, and
 * forwards them to one of two TimePickerKt functions chosen by kind. The constructor that was used
 * fixes kind and what first and second hold, and invoke casts them back to match.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function2;

public final class ComposeLambda3 implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; any value other than 0 takes the
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final Object second;

    public ComposeLambda3(AnalogTimePickerState analogTimePickerState, boolean enabled, FocusManager focusManager) {
        this.kind = 0;
        this.first = analogTimePickerState;
        this.enabled = enabled;
        this.second = focusManager;
    }

    public ComposeLambda3(boolean enabled, MutableInteractionSource mutableInteractionSource, TextFieldColors textFieldColors) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = mutableInteractionSource;
        this.second = textFieldColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                // obj must be an Integer, because it is unboxed; any other type fails the cast.
                result = TimePickerKt.f0(
                        (AnalogTimePickerState) this.first,
                        this.enabled,
                        (FocusManager) this.second,
                        (Composer) composer,
                        ((Integer) obj).intValue());
                break;
            default:
                // In this branch, enabled comes first in the argument list, unlike in the case
                // above.
                result = TimePickerKt.o(
                        this.enabled, (MutableInteractionSource) this.first, (TextFieldColors) this.second, (Composer) composer, ((Integer) obj).intValue());
                break;
        }
        return result;
    }
}
