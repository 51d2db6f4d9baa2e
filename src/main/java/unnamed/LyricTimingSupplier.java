/*
 * Captures a callback, an enabled flag, a set and an index into a no-argument action that forwards
 * them, in that order, to one of four option-selection functions of the lyric timing screen picked
 * by kind.
 */
package unnamed;

import com.example.LyricBox.LyricTimingActivityKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LyricTimingSupplier implements Function0 {

    public final int kind;
    public final int index;
    public final Set items;
    public final boolean enabled;
    public final Function1 callback;

    /**
     * The parameter order matches the order handed to the targets; kind comes last and is used
     * only for dispatch.
     */
    public LyricTimingSupplier(Function1 callback, boolean enabled, Set items, int index, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.enabled = enabled;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int index = this.index;
        Set items = this.items;
        boolean enabled = this.enabled;
        Function1 callback = this.callback;
        // Every value other than 0, 1 and 2 reaches selectMergeUnitsOption.
        switch (kind) {
            case 0:
                return LyricTimingActivityKt.applyTimestampShiftSelection(callback, enabled, items, index);
            case 1:
                return LyricTimingActivityKt.invokeConvertToSimplifiedItem(callback, enabled, items, index);
            case 2:
                return LyricTimingActivityKt.applyOptionSelection(callback, enabled, items, index);
            default:
                return LyricTimingActivityKt.selectMergeUnitsOption(callback, enabled, items, index);
        }
    }
}
