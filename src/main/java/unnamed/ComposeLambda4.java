/*
 * Packs six different Compose callbacks into one two-argument Function2 class, choosing the target
 * in invoke by a mode number set by the constructor. The six Object slots are generic storage:
 * their names do not describe their contents, and each constructor fills them in its own order.
 * invoke casts each slot back to the type its target expects, so any change to where a constructor
 * stores a value needs the matching change in invoke.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricTimingActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda4 implements Function2 {
    /**
     * 0 to 4 select specific targets; any other value, including the 5 set by the Tooltip
     * constructor, takes the default branch.
     */
    public final int mode;
    public final Object modifier;
    public final Object selectedLine;
    public final Object selectedLineIndex;
    public final Object showLyricBackgroundSetting;
    public final Object showTimingFilePicker;
    public final Object startOffset;

    /**
     * General constructor used for mode 0 through create, and the only constructor that can
     * produce mode 1; it stores its arguments in the order given.
     */
    public ComposeLambda4(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
        this.mode = mode;
        this.modifier = first;
        this.selectedLine = second;
        this.selectedLineIndex = third;
        this.showTimingFilePicker = fourth;
        this.showLyricBackgroundSetting = fifth;
        this.startOffset = sixth;
    }

    /**
     * Builds a mode 0 instance whose invoke forwards two Integer arguments, together with these
     * six values, to scrollPreviewList.
     */
    public static ComposeLambda4 create(LazyListState lazyListState, SnapshotStateMap lineTimingOffsets, Map effectiveLyrics, int[] exportMode, MutableState highlightedLines, MutableIntState highlightColorIndex) {
        return new ComposeLambda4(lazyListState, lineTimingOffsets, effectiveLyrics, exportMode, highlightedLines, highlightColorIndex, 0);
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        // In mode 0 both arguments are Integers; in every other mode the first is the Composer and
        // the second is an Integer.
        switch (this.mode) {
            case 0:
                return LyricPreviewActivityKt.scrollPreviewList((LazyListState) this.modifier, (SnapshotStateMap) this.selectedLine, (Map) this.selectedLineIndex, (int[]) this.showTimingFilePicker, (MutableState) this.showLyricBackgroundSetting, (MutableIntState) this.startOffset, (Integer) t, (Integer) t2);
            case 1:
                // Mode 1 expects the general constructor to have received Function1, Function0 and
                // then four Function1 values, in that order.
                return LyricTimingActivityKt.MergeLyricBottomSheet2((Function1) this.modifier, (Function0) this.selectedLine, (Function1) this.selectedLineIndex, (Function1) this.showTimingFilePicker, (Function1) this.showLyricBackgroundSetting, (Function1) this.startOffset, (Composer) t, (Integer) t2);
            case 2:
                // For mode 2 the slots are read in a different order than the mode 2 constructor's
                // parameters, so the names on the two sides do not line up.
                return LyricTimingActivityKt.addTranslationBottomSheet((MutableState) this.showLyricBackgroundSetting, (List) this.modifier, (Context) this.selectedLine, (Function1) this.selectedLineIndex, (MutableIntState) this.startOffset, (MutableState) this.showTimingFilePicker, (Composer) t, (Integer) t2);
            case 3:
                return LyricTimingActivityKt.importTranslationBottomSheet((SnapshotStateMap) this.selectedLine, (MutableIntState) this.startOffset, (String) this.modifier, (MutableState) this.showLyricBackgroundSetting, (MutableState) this.selectedLineIndex, (Function1) this.showTimingFilePicker, (Composer) t, (Integer) t2);
            case 4:
                // Mode 4 passes the editor state, the context, three MutableStates and a String,
                // in the same order as the mode 4 constructor's parameters.
                return LyricTimingActivityKt.showTimingEditingSection((EditorState) this.modifier, (Context) this.selectedLine, (MutableState) this.showLyricBackgroundSetting, (MutableState) this.selectedLineIndex, (MutableState) this.showTimingFilePicker, (String) this.startOffset, (Composer) t, (Integer) t2);
            default:
                return TooltipKt.g((MutableState) this.showLyricBackgroundSetting, (State) this.modifier, (State) this.selectedLine, (State) this.selectedLineIndex, (Function3) this.showTimingFilePicker, (TooltipScopeImpl) this.startOffset, (Composer) t, (Integer) t2);
        }
    }

    /**
     * Mode 4 constructor; the second and third states go to showLyricBackgroundSetting and
     * selectedLineIndex, which invoke reads back in that order.
     */
    public ComposeLambda4(EditorState editorState, Context context, MutableState firstState, MutableState secondState, MutableState thirdState, String str) {
        this.mode = 4;
        this.modifier = editorState;
        this.selectedLine = context;
        this.showLyricBackgroundSetting = firstState;
        this.selectedLineIndex = secondState;
        this.showTimingFilePicker = thirdState;
        this.startOffset = str;
    }

    /**
     * Mode 5 constructor; this MutableState is passed first to the target, ahead of the three
     * States.
     */
    public ComposeLambda4(MutableState mutableState, State firstState, State secondState, State thirdState, Function3 function3, TooltipScopeImpl tooltipScopeImpl) {
        this.mode = 5;
        this.showLyricBackgroundSetting = mutableState;
        this.modifier = firstState;
        this.selectedLine = secondState;
        this.selectedLineIndex = thirdState;
        this.showTimingFilePicker = function3;
        this.startOffset = tooltipScopeImpl;
    }

    /**
     * Mode 3 constructor; here the String goes to modifier and the map to selectedLine.
     */
    public ComposeLambda4(SnapshotStateMap snapshotStateMap, String str, MutableIntState mutableIntState, MutableState firstState, MutableState secondState, Function1 function1) {
        this.mode = 3;
        this.selectedLine = snapshotStateMap;
        this.startOffset = mutableIntState;
        this.modifier = str;
        this.showLyricBackgroundSetting = firstState;
        this.selectedLineIndex = secondState;
        this.showTimingFilePicker = function1;
    }

    /**
     * Mode 2 constructor; the first MutableState becomes the target's first argument.
     */
    public ComposeLambda4(List list, Context context, Function1 function1, MutableIntState mutableIntState, MutableState firstState, MutableState secondState) {
        this.mode = 2;
        this.showLyricBackgroundSetting = firstState;
        this.modifier = list;
        this.selectedLine = context;
        this.selectedLineIndex = function1;
        this.startOffset = mutableIntState;
        this.showTimingFilePicker = secondState;
    }
}
