/*
 * Packs a no-argument callback: six captured values sit in the slots arg1 to arg6, and caseIndex
 * names which of ten screen functions receives them when invoke runs. Each constructor writes its
 * arguments into the slots in the pattern its case reads back. A callback built with one layout
 * but dispatched through another case therefore fails with ClassCastException. Two static
 * factories wrap the constructors for cases 2 and 3. Every case passes all six values in the order
 * its constructor received them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.example.LyricBox.CustomMetadataFieldsSettingsActivityKt;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.ui.components.CustomDropdownMenuKt;
import com.example.LyricBox.ui.components.MenuItem;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredCallback implements Function0 {
    /**
     * Values 0 to 8 pick a named case; any other value dispatches to the default, the batch export
     * sheet.
     */
    public final int caseIndex;
    public final Object arg1;
    public final Object arg4;
    public final Object arg2;
    public final Object arg6;
    public final Object arg3;
    public final Object arg5;

    /**
     * Case 6. The scope and sheet state go to arg1 and arg4, the two sets to arg6 and arg3, and
     * the select and done callbacks to arg2 and arg5.
     */
    public DeferredCallback(CoroutineScope scope, SheetState sheetState, Set firstSet, Set secondSet, Function1 onSelect, Function0 onDone) {
        this.caseIndex = 6;
        this.arg1 = scope;
        this.arg4 = sheetState;
        this.arg6 = firstSet;
        this.arg3 = secondSet;
        this.arg2 = onSelect;
        this.arg5 = onDone;
    }

    /**
     * Resolves to the all-state constructor because every argument matches its MutableState and
     * MutableIntState parameters, so the result always runs case 2.
     */
    public static DeferredCallback createWithStates(MutableState state, MutableIntState intState, MutableState state2, MutableIntState intState2, MutableState state3, MutableIntState intState3) {
        return new DeferredCallback(state, intState, state2,
                intState2, state3,
                intState3);
    }

    /**
     * Uses the generic constructor with case 3: the action goes to arg1, then the five states fill
     * arg4, arg2, arg6, arg3 and arg5, which is the order case 3 reads them.
     */
    public static DeferredCallback createWithAction(Function0 action, MutableState state, MutableIntState intState, MutableState state2, MutableState state3, MutableIntState intState2) {
        return new DeferredCallback(action, state, intState,
                state2, state3, intState2, 3);
    }

    /**
     * Case 1. The preferences are stored in arg5 yet come back first in the call, while the three
     * lists keep arg1 to arg3.
     */
    public DeferredCallback(SharedPreferences preferences, SnapshotStateList firstList, SnapshotStateList secondList, SnapshotStateList thirdList, MutableState state, MutableState state2) {
        this.caseIndex = 1;
        this.arg1 = firstList;
        this.arg2 = secondList;
        this.arg3 = thirdList;
        this.arg4 = state;
        this.arg5 = preferences;
        this.arg6 = state2;
    }

    /**
     * Case 2, reached through createWithStates; the slots arg4, arg1, arg6, arg2, arg3 and arg5
     * take the arguments in turn.
     */
    public DeferredCallback(MutableState state, MutableIntState intState, MutableState state2, MutableIntState intState2, MutableState state3, MutableIntState intState3) {
        this.caseIndex = 2;
        this.arg4 = state;
        this.arg1 = intState;
        this.arg6 = state2;
        this.arg2 = intState2;
        this.arg3 = state3;
        this.arg5 = intState3;
    }

    /**
     * Generic form: the positional arguments fill arg1, arg4, arg2, arg6, arg3 and arg5 in turn,
     * the same slot order that cases 3 and 8 read. For example, case 8 gets the Set from arg1 and
     * the first List from arg4.
     */
    public DeferredCallback(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = first;
        this.arg4 = second;
        this.arg2 = third;
        this.arg6 = fourth;
        this.arg3 = fifth;
        this.arg5 = sixth;
    }

    /**
     * Shared by case 0, where target is a MenuItem, and by the default case, where it is
     * SharedPreferences. Both read target, then callback, then the four states from arg4, arg6,
     * arg3 and arg5.
     */
    public DeferredCallback(Object target, Function1 callback, MutableState state, MutableState state2, MutableState state3, MutableState state4, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = target;
        this.arg2 = callback;
        this.arg4 = state;
        this.arg6 = state2;
        this.arg3 = state3;
        this.arg5 = state4;
    }

    /**
     * Case 7. The context sits in arg3 and the int state in arg5, but both are read back in their
     * argument positions.
     */
    public DeferredCallback(List items, Context context, Function1 callback, MutableIntState intState, MutableState state, MutableState state2) {
        this.caseIndex = 7;
        this.arg1 = items;
        this.arg3 = context;
        this.arg2 = callback;
        this.arg5 = intState;
        this.arg4 = state;
        this.arg6 = state2;
    }

    /**
     * Case 4. The name and callback are stored in arg3 and arg2, and the callback is passed last.
     */
    public DeferredCallback(SnapshotStateMap map, String name, MutableIntState intState, MutableState state, MutableState state2, Function1 callback) {
        this.caseIndex = 4;
        this.arg1 = map;
        this.arg3 = name;
        this.arg5 = intState;
        this.arg4 = state;
        this.arg6 = state2;
        this.arg2 = callback;
    }

    /**
     * Case 5. The first Function1 takes arg2 and the action takes arg1, and the call restores them
     * to their argument order.
     */
    public DeferredCallback(Function1 first, Function0 action, Function1 second, Function1 third, Function1 fourth, Function1 fifth) {
        this.caseIndex = 5;
        this.arg2 = first;
        this.arg1 = action;
        this.arg4 = second;
        this.arg6 = third;
        this.arg3 = fourth;
        this.arg5 = fifth;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case(0):
                return CustomDropdownMenuKt.onMergeLyricAction(
                        (MenuItem) this.arg1,
                        (Function1) this.arg2,
                        (MutableState) this.arg4,
                        (MutableState) this.arg6,
                        (MutableState) this.arg3,
                        (MutableState) this.arg5);
            case(1):
                return CustomMetadataFieldsSettingsActivityKt.fetchLyricsFromIoTaskList(
                        (SharedPreferences) this.arg5,
                        (SnapshotStateList) this.arg1,
                        (SnapshotStateList) this.arg2,
                        (SnapshotStateList) this.arg3,
                        (MutableState) this.arg4,
                        (MutableState) this.arg6
                );
            case(2):
                return LyricPreviewActivityKt.applyPreviewStateChange(
                        (MutableState) this.arg4,
                        (MutableIntState) this.arg1,
                        (MutableState) this.arg6,
                        (MutableIntState) this.arg2,
                        (MutableState) this.arg3,
                        (MutableIntState) this.arg5);
            case(3):
                return LyricPreviewActivityKt.showSaveFileShare(
                    (Function0) this.arg1, (MutableState) this.arg4,
                    (MutableIntState) this.arg2,
                    (MutableState) this.arg6,
                    (MutableState) this.arg3,
                    (MutableIntState) this.arg5
                );
            case(4):
                return LyricTimingActivityKt.onImportTranslationEntry(
                        (SnapshotStateMap) this.arg1, (String) this.arg3, (MutableIntState) this.arg5,
                        (MutableState) this.arg4, (MutableState) this.arg6, (Function1) this.arg2);
            case(5):
                return LyricTimingActivityKt.onMergeLyricAction(
                        (Function1) this.arg2, (Function0) this.arg1, (Function1) this.arg4,
                        (Function1) this.arg6, (Function1) this.arg3, (Function1) this.arg5);
            case(6):
                return LyricTimingActivityKt.showDeleteLinesSheet(
                        (CoroutineScope) this.arg1, (SheetState) this.arg4,
                        (Set) this.arg6, (Set) this.arg3, (Function1) this.arg2,
                        (Function0) this.arg5);
            case(7):
                return LyricTimingActivityKt.addTranslationSheetItems((List) this.arg1, (Context) this.arg3, (Function1) this.arg2,
                        (MutableIntState) this.arg5, (MutableState) this.arg4, (MutableState) this.arg6);
            case(8):
                return LyricTimingActivityKt.showMergeLyricItems(
                        (Set) this.arg1, (List) this.arg4,
                        (Function1) this.arg2, (List) this.arg6, (Function1) this.arg3,
                        (Function1) this.arg5);
            // Reached by case 9 and by any other value outside 0 to 8.
            default:
                return MusicLibraryActivityKt.batchLyricsExternalExportSheet(
                        (SharedPreferences) this.arg1,
                        (Function1) this.arg2,
                        (MutableState) this.arg4,
                        (MutableState) this.arg6,
                        (MutableState) this.arg3,
                        (MutableState) this.arg5
                );
        }
    }
}
