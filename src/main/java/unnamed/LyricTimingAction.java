/*
 * Captures a coroutine scope, a sheet state and two callbacks into a no-argument action that
 * passes all four to one of four bottom-sheet handlers of the lyric timing screen, chosen by kind.
 */
package unnamed;

import androidx.compose.material3.SheetState;

import com.example.LyricBox.LyricTimingActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LyricTimingAction implements Function0 {

    public final CoroutineScope owner;
    public final SheetState sheetState;
    public final Function0 onDismiss;
    public final Function1 onResult;
    public final int kind;

    /**
     * The scope is stored in the field owner, and the four values reach the handler in the same
     * order they are passed here.
     */
    public LyricTimingAction(CoroutineScope coroutineScope, SheetState sheetState, Function0 onDismiss, Function1 onResult, int kind) {
        this.kind = kind;
        this.owner = coroutineScope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0, 1 or 2, including negatives, falls through to
        // onBatchSegmentSheetAction.
        switch (this.kind) {
            case 0:
                return LyricTimingActivityKt.showConvertToSimplifiedSheet(this.owner, this.sheetState, this.onDismiss, this.onResult);
            case 1:
                return LyricTimingActivityKt.mergeUnitsSheetDismiss(this.owner, this.sheetState, this.onDismiss, this.onResult);
            case 2:
                return LyricTimingActivityKt.timestampShiftAudioSheet(this.owner, this.sheetState, this.onDismiss, this.onResult);
            default:
                return LyricTimingActivityKt.onBatchSegmentSheetAction(this.owner, this.sheetState, this.onDismiss, this.onResult);
        }
    }
}
