/*
 * Wraps a date picker state and colors as a Function2 over a Composer and an int. A
 * construction-time selector picks which of two DatePickerKt calls receives them.
 */
package unnamed;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DatePickerFunction implements Function2 {
    public final int selector;
    public final DatePickerState state;
    public final DatePickerColors colors;

    public DatePickerFunction(DatePickerState datePickerState, DatePickerColors datePickerColors, int n) {
        this.selector = n;
        this.state = datePickerState;
        this.colors = datePickerColors;
    }

    public final Object invoke(Object object, Object object2) {
        int n = this.selector;
        DatePickerState datePickerState = this.state;
        DatePickerColors datePickerColors = this.colors;
        Composer composer = (Composer)object;
        int n2 = (Integer)object2;
        // Because default is listed first, case 0 hits an empty label and leaves the switch, so
        // selector 0 reaches DatePickerKt.j. Every other selector returns from DatePickerKt.a0.
        switch (n) {
            default: {
                return DatePickerKt.a0(datePickerState, datePickerColors, composer, n2);
            }
            case 0: 
        }
        return DatePickerKt.j(datePickerState, datePickerColors, composer, n2);
    }
}
