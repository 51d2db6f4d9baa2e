/*
 * Packs the arguments of one of four bottom-sheet composables into a single Function3, so they can
 * be passed as sheet content and called later with a ColumnScope, a Composer and an Integer. Each
 * constructor fixes variant and stores its arguments in the shared Object fields, whose meaning
 * differs per variant. invoke switches on variant, casts each field back to the type that
 * constructor stored, and forwards everything plus the three call arguments to a top-level
 * function in LyricTimingActivityKt or MusicLibraryActivityKt. The field-to-parameter mapping must
 * match in both the constructor and invoke, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableBlockLambda implements Function3 {
    /**
     * Chooses the branch in invoke: 0 goes to showImportTranslationSheet, 1 to
     * showDeleteMultipleLines, 2 to showBatchLyricsEmbedSheet, and 3 to showBatchMatchLyricsBlock.
     * Only the constructor that ran sets it.
     */
    public final int variant;
    public final Function0 onDismiss;
    /**
     * The Object fields are generic slots that hold a different type in each variant, so a field's
     * name does not describe its content. Read the matching constructor to see which argument went
     * where.
     */
    public final Object list;
    public final int param;
    public final Object constraints;
    public final Object connection;
    public final Object coroutineScope;
    public final Object clipboardManager;
    public final Object showTutorialDialog;
    public final Object showImportPreview;
    public final Object content;
    public final Object action;

    /**
     * Variant 3, for showBatchMatchLyricsBlock. list holds the NestedScrollConnection that keeps the content from dragging the sheet. The six
     * MutableStates land in clipboardManager, showImportPreview, constraints, coroutineScope,
     * showTutorialDialog and content, and are passed on in that same order. connection holds the
     * SharedPreferences; action holds the Function1.
     */
    public ComposableBlockLambda(NestedScrollConnection blockSheetDragFromContent, int i, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, Function0 function0, SharedPreferences sharedPreferences, Function1 function1) {
        this.variant = 3;
        this.list = blockSheetDragFromContent;
        this.param = i;
        this.clipboardManager = mutableState;
        this.showImportPreview = mutableState2;
        this.constraints = mutableState3;
        this.coroutineScope = mutableState4;
        this.showTutorialDialog = mutableState5;
        this.content = mutableState6;
        this.onDismiss = function0;
        this.connection = sharedPreferences;
        this.action = function1;
    }

    /**
     * Variant 1, for showDeleteMultipleLines. action takes the first Function1, content the middle
     * one and showImportPreview the last. coroutineScope holds the UndoRedoManager and
     * showTutorialDialog the Context, and invoke passes them back in constructor order.
     */
    public ComposableBlockLambda(Function1 function1, List list, Set set, Function0 function0, NestedScrollConnection nestedScrollConnection, UndoRedoManager undoRedoManager, Context context, Function0 function02, Function1 function12, int i, Function1 function13) {
        this.variant = 1;
        this.action = function1;
        this.list = list;
        this.constraints = set;
        this.onDismiss = function0;
        this.connection = nestedScrollConnection;
        this.coroutineScope = undoRedoManager;
        this.showTutorialDialog = context;
        this.clipboardManager = function02;
        this.content = function12;
        this.param = i;
        this.showImportPreview = function13;
    }

    /**
     * Variant 0, for showImportTranslationSheet. constraints holds the MutableIntState and
     * coroutineScope the String, and invoke restores the constructor's argument order exactly.
     */
    public ComposableBlockLambda(List list, int i, MutableIntState mutableIntState, String str, SnapshotStateMap snapshotStateMap, MutableState mutableState, MutableState mutableState2, Function1 function1, Function1 function12, Function0 function0, NestedScrollConnection nestedScrollConnection) {
        this.variant = 0;
        this.list = list;
        this.param = i;
        this.constraints = mutableIntState;
        this.coroutineScope = str;
        this.showTutorialDialog = snapshotStateMap;
        this.clipboardManager = mutableState;
        this.showImportPreview = mutableState2;
        this.action = function1;
        this.content = function12;
        this.onDismiss = function0;
        this.connection = nestedScrollConnection;
    }

    /**
     * Variant 2, for showBatchLyricsEmbedSheet. The SharedPreferences goes into action and the
     * ArrayList into connection, and invoke casts them back from those same slots. Moving either
     * to another field here would fail only when the sheet is invoked.
     */
    public ComposableBlockLambda(Modifier modifier, List list, int i, Set set, SnapshotStateList snapshotStateList, MutableState mutableState, MutableState mutableState2, Function0 function0, SharedPreferences sharedPreferences, Function2 function2, ArrayList arrayList) {
        this.variant = 2;
        this.constraints = modifier;
        this.list = list;
        this.param = i;
        this.coroutineScope = set;
        this.showTutorialDialog = snapshotStateList;
        this.clipboardManager = mutableState;
        this.showImportPreview = mutableState2;
        this.onDismiss = function0;
        this.action = sharedPreferences;
        this.content = function2;
        this.connection = arrayList;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return LyricTimingActivityKt.showImportTranslationSheet((List) this.list, this.param, (MutableIntState) this.constraints, (String) this.coroutineScope, (SnapshotStateMap) this.showTutorialDialog, (MutableState) this.clipboardManager, (MutableState) this.showImportPreview, (Function1) this.action, (Function1) this.content, this.onDismiss, (NestedScrollConnection) this.connection, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return LyricTimingActivityKt.showDeleteMultipleLines((Function1) this.action, (List) this.list, (Set) this.constraints, this.onDismiss, (NestedScrollConnection) this.connection, (UndoRedoManager) this.coroutineScope, (Context) this.showTutorialDialog, (Function0) this.clipboardManager, (Function1) this.content, this.param, (Function1) this.showImportPreview, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return MusicLibraryActivityKt.showBatchLyricsEmbedSheet((Modifier) this.constraints, (List) this.list, this.param, (Set) this.coroutineScope, (SnapshotStateList) this.showTutorialDialog, (MutableState) this.clipboardManager, (MutableState) this.showImportPreview, this.onDismiss, (SharedPreferences) this.action, (Function2) this.content, (ArrayList) this.connection, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any variant other than 0, 1 or 2 lands here; only the NestedScrollConnection-first
            // constructor produces it, with the value 3.
            default:
                return MusicLibraryActivityKt.showBatchMatchLyricsBlock((NestedScrollConnection) this.list, this.param, (MutableState) this.clipboardManager, (MutableState) this.showImportPreview, (MutableState) this.constraints, (MutableState) this.coroutineScope, (MutableState) this.showTutorialDialog, (MutableState) this.content, this.onDismiss, (SharedPreferences) this.connection, (Function1) this.action, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
