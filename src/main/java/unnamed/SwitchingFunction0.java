/*
 * Zero-argument function that captures a selection, text, an UndoRedoManager, a Context, callbacks
 * and a list. On invoke it forwards all nine values to primarySelectionAction when variant is 0,
 * and to secondarySelectionAction otherwise.
 */
package unnamed;

import android.content.Context;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchingFunction0 implements Function0 {
    /**
     * 0 picks primarySelectionAction, and any other value picks secondarySelectionAction, so no
     * value is rejected.
     */
    public final int variant;
    public final Context context;
    public final Function0 action;
    public final Function1 handler;
    public final Function0 followUp;
    public final Function1 resultHandler;
    public final String text;
    public final UndoRedoManager undoRedoManager;
    public final List items;
    public final Set selection;

    /**
     * Only references are stored, so changes the caller makes later to the selection set or the
     * item list are visible when invoke runs.
     */
    public SwitchingFunction0(Set selection, String text, UndoRedoManager undoRedoManager, Context context, Function0 action, Function1 handler, List items, Function0 followUp, Function1 resultHandler, int variant) {
        this.variant = variant;
        this.selection = selection;
        this.text = text;
        this.undoRedoManager = undoRedoManager;
        this.context = context;
        this.action = action;
        this.handler = handler;
        this.items = items;
        this.followUp = followUp;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Returns the target's result unchanged.
                return LyricTimingActivityKt.primarySelectionAction(this.selection, this.text, this.undoRedoManager, this.context, this.action, this.handler, this.items, this.followUp, this.resultHandler);
            default:
                return LyricTimingActivityKt.secondarySelectionAction(this.selection, this.text, this.undoRedoManager, this.context, this.action, this.handler, this.items, this.followUp, this.resultHandler);
        }
    }
}
