/*
 * Two-argument composable lambda that keeps up to seven captured objects in untyped fields. On
 * invoke it casts them back and calls one of five composable functions, passing the Composer and
 * Integer it receives. Three constructors fix the branch at 3, 1 and 4 and give their parameters
 * typed signatures. The general constructor takes the branch as an argument and fills the fields
 * by position. Field names do not line up across branches, so each branch's call alone defines
 * which field holds which argument.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.TimeInputErrorHandler;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.Ref;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2{
    public final int branch;

    public final Object handle;

    public final Object sixth;
    public final Object seventh;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes branch 3. The ActionHolder goes in handle, the Context in seventh, and the five states
     * in first, third, fourth, fifth and sixth, the order in which metadataEditContent reads them.
     */
    public ComposableLambda2(ActionHolder second, Context seventh, MutableState first, MutableState third, MutableState fourth, MutableState fifth, MutableState sixth) {
        this.branch = 3;
        this.handle = second;
        this.seventh = seventh;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Serves branches 0 and 2, or any index. The seven objects land in handle, first, third,
     * fourth, fifth, sixth and seventh, in that order. Their runtime types must match the casts of
     * the chosen branch; branch 2, for example, needs a List, a Function1, a String, a Function1,
     * two Strings and a Function1.
     */
    public ComposableLambda2(Object zequalizerlambda5, Object zEqualizerMenu, Object undoredo, Object zeffectpicker, Object actionrow, Object hidepressstate, Object playstate, int index) {
        this.branch = index;
        this.handle = zequalizerlambda5;
        this.first = zEqualizerMenu;
        this.third = undoredo;
        this.fourth = zeffectpicker;
        this.fifth = actionrow;
        this.sixth = hidepressstate;
        this.seventh = playstate;
    }

    /**
     * Fixes branch 1. The Function0 sits in third and the line state in first, matching the
     * argument order editActionsContent is called with, where the state comes last before the
     * composer.
     */
    public ComposableLambda2(Function1 moveSheetRes, Function0 moveSheetRes1, Function1 moveSheetRes2, Function1 moveSheetRes3, Function1 moveSheetRes4, Function1 moveSheetRes5, MutableState lineState) {
        this.branch = 1;
        this.handle = moveSheetRes;
        this.third = moveSheetRes1;
        this.fourth = moveSheetRes2;
        this.fifth = moveSheetRes3;
        this.sixth = moveSheetRes4;
        this.seventh = moveSheetRes5;
        this.first = lineState;
    }

    /**
     * Fixes branch 4. The picker state goes in handle and allowComputing in third, which the
     * default branch passes last before the composer, after the colors in seventh.
     */
    public ComposableLambda2(MutableState waveformTimeRange, TimePickerState timePickerState, State timeStampCurrent, Ref stampCalculator, TimeInputErrorHandler displayRange, TimePickerColors markPool, MutableState allowComputing) {
        this.branch = 4;
        this.first = waveformTimeRange;
        this.handle = timePickerState;
        this.fourth = timeStampCurrent;
        this.fifth = stampCalculator;
        this.sixth = displayRange;
        this.seventh = markPool;
        this.third = allowComputing;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i;
        // An index above 4 or below 0 given to the general constructor also reaches the default
        // branch, which calls TimePickerKt.K and casts every field to that call's types.
        return switch(this.branch) {
            case 0 ->  {
                Composer composer = (Composer) p1;
                // p2 is unboxed from Integer, so a null second argument throws
                // NullPointerException in every branch.
                i = (Integer) p2;
                yield LyricTimingActivityKt.undoRedoActionsContent((UndoRedoManager) this.handle, (MutableState)this.first, (MutableState)this.third, (MutableState) this.fourth, (MutableState)this.fifth, (MutableState)this.sixth, (MutableState) this.seventh, composer, i);
            }
            case 1 -> {
                Composer composer = (Composer) p1;
                i = (Integer) p2;
                yield LyricTimingActivityKt.editActionsContent((Function1) this.handle, (Function0)this.third, (Function1)this.fourth, (Function1)this.fifth, (Function1)this.sixth, (Function1)this.seventh, (MutableState) this.first, composer, i);
            }
            case 2 -> {
                Composer composer = (Composer) p1;
                i = (Integer) p2;
                yield SettingsActivityKt.settingsSelectionContent((List) this.handle,(Function1) this.first, (String) this.third, (Function1)this.fourth, (String)this.fifth, (String)this.sixth, (Function1)this.seventh, composer, i);
            }
            case 3 -> {
                Composer composer = (Composer) p1;
                i = (Integer) p2;
                yield SongMetadataEditActivityKt.metadataEditContent((ActionHolder) this.handle, (Context)this.seventh, (MutableState)this.first, (MutableState)this.third, (MutableState)this.fourth, (MutableState)this.fifth, (MutableState) this.sixth, composer, i);
            }
            default ->  {
                Composer composer = (Composer) p1;
                i = (Integer) p2;
                yield TimePickerKt.K((MutableState)this.first, (TimePickerState) this.handle, (State)this.fourth, (Ref)this.fifth, (TimeInputErrorHandler)this.sixth, (TimePickerColors)this.seventh, (MutableState)this.third, composer, i);
            }
        };
    }
}
