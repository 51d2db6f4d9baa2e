/*
 * Provides a no-argument callback that runs one of two timing line actions on a captured list,
 * index, selection callback and TTML metadata. kind chooses the action, and both actions get the
 * same four captured values.
 */
package unnamed;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.TimingTtmlMetadata;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Callback shared by two timing line actions; kind selects which one runs.
public final class TimingContentThunk implements Function0 {
    public final int kind;
    public final List items;
    /**
     * Captured at construction; the list is not checked against it here, so any range check is
     * left to the called action.
     */
    public final int index;
    public final Function1 onSelect;
    public final TimingTtmlMetadata metadata;

    public TimingContentThunk(List items, int index, Function1 onSelect, TimingTtmlMetadata metadata, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.metadata = metadata;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TimingTtmlMetadata metadata = this.metadata;
        Function1 onSelect = this.onSelect;
        int index = this.index;
        List items = this.items;
        // Only kind 0 selects the line. Every other kind applies it, so an unknown kind silently
        // runs the apply action.
        switch (kind) {
            case 0:
                return LyricTimingActivityKt.handleTimingLineSelect(items, index, onSelect, metadata);
            default:
                return LyricTimingActivityKt.handleTimingLineApply(items, index, onSelect, metadata);
        }
    }
}
