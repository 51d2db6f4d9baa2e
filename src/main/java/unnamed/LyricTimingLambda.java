/*
 * Wraps one of two timing-control calls in LyricTimingActivityKt as a no-argument Function0, so
 * they can be handed out as callbacks. The constructor's last argument sets variant, and the other
 * ten values are stored. invoke passes those ten in the same order to timingControlAreaContent for
 * variant 0, or to timingControlAreaAction for any other value, and returns its result.
 */
package unnamed;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LyricTimingLambda implements Function0 {
    public final int variant;
    public final Function0 onDone;
    public final int param;
    public final List lyrics;
    public final UndoRedoManager undoRedoManager;
    public final Function0 onUndo;
    public final Function1 onRedo;
    public final int index;
    public final Function1 onSave;
    public final Function1 onSeek;
    public final long duration;

    public LyricTimingLambda(Function0 function0, int i, List list, int i2, long j, UndoRedoManager undoRedoManager, Function0 function02, Function1 function1, Function1 function12, Function1 function13, int i3) {
        this.variant = i3;
        this.onDone = function0;
        this.param = i;
        this.lyrics = list;
        // index and duration are assigned apart from the other values but are passed back as the
        // fourth and fifth arguments, right after lyrics.
        this.index = i2;
        this.duration = j;
        this.undoRedoManager = undoRedoManager;
        this.onUndo = function02;
        this.onRedo = function1;
        this.onSave = function12;
        this.onSeek = function13;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LyricTimingActivityKt.timingControlAreaContent(this.onDone, this.param, this.lyrics, this.index, this.duration, this.undoRedoManager, this.onUndo, this.onRedo, this.onSave, this.onSeek);
            default:
                return LyricTimingActivityKt.timingControlAreaAction(this.onDone, this.param, this.lyrics, this.index, this.duration, this.undoRedoManager, this.onUndo, this.onRedo, this.onSave, this.onSeek);
        }
    }
}
