/*
 * Supplies semantics for a range slider. Applied to a SemanticsPropertyReceiver, it passes the
 * stored enabled flag, slider state and value range to one of two slider library helpers chosen by
 * kind, and returns that helper's result.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderSemanticsFunction implements Function1 {

    public final int kind;
    public final boolean enabled;
    public final RangeSliderState state;
    public final ClosedFloatingPointRange range;

    public SliderSemanticsFunction(boolean enabled, RangeSliderState rangeSliderState, ClosedFloatingPointRange closedFloatingPointRange, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = rangeSliderState;
        this.range = closedFloatingPointRange;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ClosedFloatingPointRange range = this.range;
        RangeSliderState state = this.state;
        boolean enabled = this.enabled;
        // The argument must be a SemanticsPropertyReceiver. Because this cast runs before the
        // switch, any other type fails for every kind.
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        switch (kind) {
            case 0:
                return SliderKt.m(enabled, state, range, semanticsPropertyReceiver);
            // Any kind other than 0 uses this second helper with the same three stored values.
            default:
                return SliderKt.a(enabled, state, range, semanticsPropertyReceiver);
        }
    }
}
