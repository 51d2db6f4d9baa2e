/*
 * Holds the arguments of a time picker composable and replays them as a Function2 with a Composer
 * and an int. kind 0 calls TimePickerKt.v and any other value calls TimePickerKt.j, both with
 * identical arguments.
 */
package unnamed;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerLambda implements Function2 {
    public final int kind;
    public final TimePickerColors colors;
    public final int hour;
    public final boolean is24Hour;
    public final int minute;
    public final Modifier modifier;
    public final AnalogTimePickerState pickerState;

    /**
     * hour, minute and is24Hour are copied as primitives at construction, while the
     * AnalogTimePickerState is kept by reference. Later changes to the state object are visible
     * when invoke runs, but changes to the caller's original values are not.
     */
    public TimePickerLambda(AnalogTimePickerState analogTimePickerState, Modifier modifier, TimePickerColors timePickerColors, boolean is24Hour, int hour, int minute, int kind) {
        this.kind = kind;
        this.pickerState = analogTimePickerState;
        this.modifier = modifier;
        this.colors = timePickerColors;
        this.is24Hour = is24Hour;
        this.hour = hour;
        this.minute = minute;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return TimePickerKt.v(this.pickerState, this.modifier, this.colors, this.is24Hour, this.hour, this.minute, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TimePickerKt.j(this.pickerState, this.modifier, this.colors, this.is24Hour, this.hour, this.minute, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
