/*
 * Composable two-argument lambda for a move-line sheet that captures eighteen values. It forwards
 * them in field order, with the Composer and Integer it receives, to moveLineSheetContent when
 * branch is 0 or to moveLineSheetBody otherwise. Both calls take the same arguments, so adding or
 * reordering a field means changing the constructor and both calls together.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimingComposableLambda implements Function2 {
    public final int branch;

    public final boolean dragTimeChange;
    public final List sheetBodyItemButton;
    public final int zEditLandNarrow;
    public final int value1alpha;
    public final Function1 moveSheetRes;
    public final int moveSheetRes1;
    public final int moveSheetRes2;
    public final Function1 moveSheetRes3;
    public final int moveSheetRes4;
    public final boolean moveSheetRes5;
    public final Function1 lineState1;
    public final boolean zEditScrollImpl1;
    public final Function1 initialHeight;
    public final Function1 zEditLandNarrowRes10;
    public final Function1 needConfirmRes10;
    public final Function0 lineState;
    public final int xOffset;
    public final int timeLineState;


    /**
     * Parameters are stored in declaration order under unrelated field names. onFromChanged goes
     * to moveSheetRes, onToChanged to moveSheetRes3, isEnabled to moveSheetRes5, isExpanded to
     * zEditScrollImpl1, moveSheetButtonBg to lineState, and fromIndex and toIndex to xOffset and
     * timeLineState. The call order, not the names, decides what each target parameter receives.
     */
    public TimingComposableLambda(boolean flag, List list, int a, int b, Function1 onFromChanged, int c, int d, Function1 onToChanged, int e, boolean isEnabled, Function1 onEnabledChanged, boolean isExpanded, Function1 onExpandedChanged, Function1 noConfirmRes10, Function1 needConfirmRes10, Function0 moveSheetButtonBg, int fromIndex, int toIndex, int index) {
        this.branch = index;
        this.dragTimeChange = flag;
        this.sheetBodyItemButton = list;
        this.zEditLandNarrow = a;
        this.value1alpha = b;
        this.moveSheetRes = onFromChanged;
        this.moveSheetRes1 = c;
        this.moveSheetRes2 = d;
        this.moveSheetRes3 = onToChanged;
        this.moveSheetRes4 = e;
        this.moveSheetRes5 = isEnabled;
        this.lineState1 = onEnabledChanged;
        this.zEditScrollImpl1 = isExpanded;
        this.initialHeight = onExpandedChanged;
        this.zEditLandNarrowRes10 = noConfirmRes10;
        this.needConfirmRes10 = needConfirmRes10;
        this.lineState = moveSheetButtonBg;
        this.xOffset = fromIndex;
        this.timeLineState = toIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        final int i;
        // Any branch other than 0, including negative values, takes the moveLineSheetBody path.
        if(this.branch == 0) {
            composer = (Composer) p1;
            // Unboxing p2 throws NullPointerException if the second argument is null.
            i = (Integer) p2;
            return LyricTimingActivityKt.moveLineSheetContent(this.dragTimeChange, this.sheetBodyItemButton, this.zEditLandNarrow, this.value1alpha, this.moveSheetRes, this.moveSheetRes1, this.moveSheetRes2, this.moveSheetRes3, this.moveSheetRes4, this.moveSheetRes5, this.lineState1, this.zEditScrollImpl1, this.initialHeight, this.zEditLandNarrowRes10, this.needConfirmRes10, this.lineState, this.xOffset, this.timeLineState, composer, i);
        } else {
            composer = (Composer) p1;
            i = (Integer) p2;
            return LyricTimingActivityKt.moveLineSheetBody(this.dragTimeChange, this.sheetBodyItemButton, this.zEditLandNarrow, this.value1alpha, this.moveSheetRes, this.moveSheetRes1, this.moveSheetRes2, this.moveSheetRes3, this.moveSheetRes4, this.moveSheetRes5, this.lineState1, this.zEditScrollImpl1, this.initialHeight, this.zEditLandNarrowRes10, this.needConfirmRes10, this.lineState, this.xOffset, this.timeLineState, composer, i);
        }
    }
}
