/*
 * Composable two-argument lambda that captures fourteen values for an editor toolbar. It forwards
 * them unchanged and in field order, with the Composer and Integer it is invoked with, to a
 * LyricTimingActivityKt function. Branch 0 calls editorToolbarContent and any other branch calls
 * editorToolbarBody; both receive the identical argument list, so a signature change in one target
 * has to be mirrored in the other.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorComposableLambda implements Function2 {
    public final int branch;

    public final boolean stringmapTimingEdit;

    public final String editorCategory;

    public final Function1 editorOpMove;

    public final List timingClickText;

    public final Function1 editorOpClarify;

    public final UndoRedoManager sheetContentTimingText;

    public final Function0 state1timing;

    public final Function2 timingPrefix;

    public final Function0 onInit;

    public final Function0 onColorMatrix;

    public final Function0 reverb;

    public final Function0 onStrength;

    public final int stringmapOpLoading;

    public final int screenStateOpNowTiming;

    /**
     * Each parameter is copied to the field in the same position and index becomes the branch;
     * every field is final, so the captured references are never reassigned after construction.
     */
    public EditorComposableLambda(boolean timingEdit, String editorCategory, Function1 editorOpMove, List timingClickText, Function1 editorOpClarify, UndoRedoManager sheetContentTimingText, Function0 state1timing, Function2 timingPrefix, Function0 onInit, Function0 onColorMatrix, Function0 reverb, Function0 onStrength, int stringmapOp, int screenStateOp, int index) {
        this.branch = index;
        this.stringmapTimingEdit = timingEdit;
        this.editorCategory = editorCategory;
        this.editorOpMove = editorOpMove;
        this.timingClickText = timingClickText;
        this.editorOpClarify = editorOpClarify;
        this.sheetContentTimingText = sheetContentTimingText;
        this.state1timing = state1timing;
        this.timingPrefix = timingPrefix;
        this.onInit = onInit;
        this.onColorMatrix = onColorMatrix;
        this.reverb = reverb;
        this.onStrength = onStrength;
        // The two trailing ints, stringmapOp and screenStateOp, are passed just before the
        // composer in both calls.
        this.stringmapOpLoading = stringmapOp;
        this.screenStateOpNowTiming = screenStateOp;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int intValue;
        // Only an exact 0 selects the content function; 1, 2 or a negative index all take the else
        // branch.
        if(this.branch == 0) {
            composer = (Composer) p1;
            // p2 is unboxed from Integer, so a null second argument throws NullPointerException
            // before either target runs.
            intValue = (Integer) p2;
            return LyricTimingActivityKt.editorToolbarContent(this.stringmapTimingEdit, this.editorCategory, this.editorOpMove, this.timingClickText, this.editorOpClarify, this.sheetContentTimingText, this.state1timing, this.timingPrefix, this.onInit, this.onColorMatrix, this.reverb, this.onStrength, this.stringmapOpLoading, this.screenStateOpNowTiming, composer, intValue);
        } else {
            composer = (Composer) p1;
            intValue = (Integer) p2;
            return LyricTimingActivityKt.editorToolbarBody(this.stringmapTimingEdit, this.editorCategory, this.editorOpMove, this.timingClickText, this.editorOpClarify, this.sheetContentTimingText, this.state1timing, this.timingPrefix, this.onInit, this.onColorMatrix, this.reverb, this.onStrength, this.stringmapOpLoading, this.screenStateOpNowTiming, composer, intValue);
        }
    }
}
