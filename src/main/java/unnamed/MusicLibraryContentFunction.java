/*
 * Exposes the music library screen's content as a three-argument Kotlin function that Compose can
 * call with a content lambda, a Composer and an int. The constructor captures the focus requester,
 * keyboard controller, coroutine scope, Context, maps, lists and many Compose state holders.
 * invoke forwards all of them to MusicLibraryActivityKt.musicLibraryScreenSetup. Only references
 * are stored, so the setup function reads and changes the same state the caller created.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.example.LyricBox.MusicLibraryActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class MusicLibraryContentFunction implements Function3 {
    public final MutableState query;
    public final MutableState searchText;
    public final CoroutineScope repository;
    public final Map filters;
    public final List items;
    public final List selectedItems;
    public final Context context;
    public final SoftwareKeyboardController keyboardController;
    public final FocusRequester focusRequester;
    public final MutableIntState scrollIndex;
    public final MutableState isLoading;
    public final MutableState errorMessage;
    public final SnapshotStateList history;
    public final SnapshotStateSet expandedIds;
    public final MutableState showDialog;
    public final MutableState dialogTitle;
    public final SnapshotStateList sortOrder;
    public final MutableState isEditing;
    public final MutableState pendingAction;
    public final MutableState selectionMode;
    public final MutableState isRefreshing;
    public final MutableState hasMore;
    public final MutableState showSheet;
    public final MutableState errorState;
    public final MutableIntState pageIndex;

    /**
     * Parameter order differs from field order: the focus requester and keyboard controller come
     * first here, yet invoke passes them eighth and ninth. Several parameters share the
     * MutableState type, so a shifted position would compile and wire the wrong state. Any change
     * must update the constructor, the assignments and the invoke call together.
     */
    public MusicLibraryContentFunction(FocusRequester focusRequester, SoftwareKeyboardController softwareKeyboardController, MutableState mutableState, MutableState mutableState2, CoroutineScope launchScope, MutableIntState mutableIntState, MutableState mutableState3, MutableState mutableState4, SnapshotStateList snapshotStateList, SnapshotStateSet snapshotStateSet, MutableState mutableState5, MutableState mutableState6, SnapshotStateList snapshotStateList2, MutableState mutableState7, MutableState mutableState8, Map map, List list, List list2, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, Context context, MutableState mutableState13, MutableIntState mutableIntState2) {
        this.query = mutableState;
        this.searchText = mutableState2;
        this.repository = launchScope;
        this.filters = map;
        this.items = list;
        this.selectedItems = list2;
        this.context = context;
        this.keyboardController = softwareKeyboardController;
        this.focusRequester = focusRequester;
        this.scrollIndex = mutableIntState;
        this.isLoading = mutableState3;
        this.errorMessage = mutableState4;
        this.history = snapshotStateList;
        this.expandedIds = snapshotStateSet;
        this.showDialog = mutableState5;
        this.dialogTitle = mutableState6;
        this.sortOrder = snapshotStateList2;
        this.isEditing = mutableState7;
        this.pendingAction = mutableState8;
        this.selectionMode = mutableState9;
        this.isRefreshing = mutableState10;
        this.hasMore = mutableState11;
        this.showSheet = mutableState12;
        this.errorState = mutableState13;
        this.pageIndex = mutableIntState2;
    }

    /**
     * The first argument is cast to Function2 and appended after all captured values, followed by
     * the Composer and the int. A caller passing other types gets a ClassCastException, and a null
     * third argument throws when it is unboxed. Whatever musicLibraryScreenSetup returns is handed
     * back unchanged.
     */
    public final Object invoke(Object object, Object object2, Object object3) {
        Composer composer = (Composer)object2;
        int n = (Integer)object3;
        return MusicLibraryActivityKt.musicLibraryScreenSetup(this.query, this.searchText, this.repository, this.filters, this.items, this.selectedItems, this.context, this.keyboardController, this.focusRequester, this.scrollIndex, this.isLoading, this.errorMessage, this.history, this.expandedIds, this.showDialog, this.dialogTitle, this.sortOrder, this.isEditing, this.pendingAction, this.selectionMode, this.isRefreshing, this.hasMore, this.showSheet, this.errorState, this.pageIndex, (Function2)object, composer, n);
    }
}
