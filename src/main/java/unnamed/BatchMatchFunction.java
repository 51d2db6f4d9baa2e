/*
 * Adapts a two-argument Kotlin function call into one call of
 * MusicLibraryActivityKt.onBatchMatchItemAction. The constructor captures a coroutine scope, an
 * Android Context and a set of Compose state holders, lists and maps. Each invoke casts its first
 * argument to a BatchMatchItem and its second to a String. It then forwards every captured value
 * followed by those two arguments, so all screen state reaches the action handler through this one
 * object. The class only stores references, so the handler reads and writes the same state objects
 * the caller holds.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import com.example.LyricBox.BatchMatchItem;
import com.example.LyricBox.MusicLibraryActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BatchMatchFunction implements Function2 {
    public final CoroutineScope repository;
    public final Context context;
    public final SnapshotStateList history;
    public final MutableIntState scrollIndex;
    public final MutableState query;
    public final MutableState searchText;
    public final SnapshotStateSet selectedIds;
    public final MutableState isLoading;
    public final MutableState errorMessage;
    public final SnapshotStateList pendingItems;
    public final MutableState sortOrder;
    public final MutableState filter;
    public final MutableState options;
    public final Map labels;
    public final List items;
    public final List results;
    public final MutableState showDialog;
    public final MutableState dialogTitle;
    public final MutableState isEditing;
    public final MutableState selectionMode;
    public final MutableState hasMore;
    public final MutableIntState pageIndex;

    /**
     * Constructor parameters arrive in a different order from the one invoke uses: the scope comes
     * first here, and the Context is next to last. When adding or reordering a parameter, the
     * field assignment and the argument position in invoke must both be changed, or values of the
     * same type can silently land in the wrong slot.
     */
    public BatchMatchFunction(CoroutineScope launchScope, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, SnapshotStateList snapshotStateList, SnapshotStateSet snapshotStateSet, MutableState mutableState3, MutableState mutableState4, SnapshotStateList snapshotStateList2, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, Map map, List list, List list2, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, Context context, MutableState mutableState12, MutableIntState mutableIntState2) {
        this.repository = launchScope;
        this.scrollIndex = mutableIntState;
        this.query = mutableState;
        this.searchText = mutableState2;
        this.history = snapshotStateList;
        this.selectedIds = snapshotStateSet;
        this.isLoading = mutableState3;
        this.errorMessage = mutableState4;
        this.pendingItems = snapshotStateList2;
        this.sortOrder = mutableState5;
        this.filter = mutableState6;
        this.options = mutableState7;
        this.labels = map;
        this.items = list;
        this.results = list2;
        this.showDialog = mutableState8;
        this.dialogTitle = mutableState9;
        this.isEditing = mutableState10;
        this.selectionMode = mutableState11;
        this.context = context;
        this.hasMore = mutableState12;
        this.pageIndex = mutableIntState2;
    }

    /**
     * The casts throw ClassCastException if the caller passes anything other than a BatchMatchItem
     * and a String (or null). Whatever onBatchMatchItemAction returns is passed back unchanged as
     * the function's result.
     */
    public final Object invoke(Object object, Object object2) {
        BatchMatchItem item = (BatchMatchItem)object;
        return MusicLibraryActivityKt.onBatchMatchItemAction(this.repository, this.context, this.history, this.scrollIndex, this.query, this.searchText, this.selectedIds, this.isLoading, this.errorMessage, this.pendingItems, this.sortOrder, this.filter, this.options, this.labels, this.items, this.results, this.showDialog, this.dialogTitle, this.isEditing, this.selectionMode, this.hasMore, this.pageIndex, item, (String)object2);
    }
}
