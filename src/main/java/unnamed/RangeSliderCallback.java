/*
 * One-argument callback bound to a RangeSliderState that forwards its argument to a function
 * chosen by branch. Branch 0 passes a Boolean to RangeSliderState.a. Branches 1 and 3 pass an
 * IntSize to SliderKt.c and SliderKt.R. Branch 2 passes a SliderRange to SliderKt.t, and any other
 * value passes one to SliderKt.O.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderRange;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class RangeSliderCallback implements Function1{
    public final int branch;

    public final RangeSliderState rangeSliderState;
    public RangeSliderCallback(RangeSliderState state, int branch) {
        this.branch = branch;
        this.rangeSliderState = state;
    }

    @Override
    public final Object invoke(Object p1) {
        return switch(this.branch) {
            case(0) -> RangeSliderState.a(this.rangeSliderState, (Boolean) p1);
            case(1) -> SliderKt.c(this.rangeSliderState, (IntSize) p1);
            case(2) -> SliderKt.t(this.rangeSliderState, (SliderRange) p1);
            case(3) -> SliderKt.R(this.rangeSliderState, (IntSize) p1);
            default -> SliderKt.O(this.rangeSliderState, (SliderRange) p1);
        };
    }
}
