/*
 * Captures the music library screen's context, action holder, song and album snapshot lists,
 * selection sets, label map, page lists and many Compose state holders. One of four
 * MusicLibraryActivityKt handlers can then run later as a no-argument callback. Each constructor
 * sets caseIndex from 0 to 3 and stores its arguments into the same named fields, but in its own
 * parameter order. A caller must follow the order of the constructor it uses, not the field order.
 * invoke forwards every field to the selected handler, again in that handler's own order.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import com.example.LyricBox.MusicLibraryActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MusicLibraryScreenLambda implements Function0 {
    /**
     * Selects the handler in invoke: 0 toggles selection, 1 opens an item, 2 confirms an action,
     * and any other value runs the batch action. It is set only by the constructors.
     */
    public final int caseIndex;
    /**
     * Selection set passed to every handler. Cases 0 and 3 take it as their first set argument,
     * cases 1 and 2 in the middle of the list.
     */
    public final SnapshotStateSet selectedKeys;
    /**
     * Slot whose type depends on caseIndex: a second SnapshotStateSet for cases 0 and 3, a String
     * for case 1, a MutableState for case 2. invoke casts it back by case, so the value must match
     * what that case's constructor stored, or ClassCastException follows.
     */
    public final Object payload;
    public final MutableState queryState;
    /**
     * Snapshot lists, so reads and writes through them go through the Compose snapshot system like
     * the state holders.
     */
    public final SnapshotStateList songs;
    public final Context context;
    public final ActionHolder actions;
    /**
     * pageIndex and tabIndex are the MutableIntState holders, and every constructor fills both.
     */
    public final MutableIntState pageIndex;
    public final MutableState selectedSong;
    public final MutableState selectedArtist;
    public final MutableState selectedAlbum;
    public final MutableState panelState;
    public final SnapshotStateList albums;
    public final MutableState sortState;
    public final MutableState dialogState;
    public final MutableState searchState;
    public final Map labels;
    public final List pages;
    public final List extraList;
    public final MutableState matchState;
    public final MutableState matchResult;
    public final MutableState batchState;
    public final MutableState renameState;
    public final MutableState embedState;
    public final MutableIntState tabIndex;
    public final MutableState progressState;
    /**
     * In case 0 this holds the third MutableIntState, and invoke casts it back to MutableIntState.
     * The other cases store a plain MutableState here.
     */
    public final MutableState resultState;

    /**
     * Case 0, toggle selection: the two sets come first, the selected keys and then the set kept
     * as payload. The third MutableIntState goes to resultState and the last MutableState to
     * progressState.
     */
    public MusicLibraryScreenLambda(SnapshotStateSet snapshotStateSet, SnapshotStateSet snapshotStateSet2, MutableState mutableState, SnapshotStateList snapshotStateList, Context context, ActionHolder actionHolder, MutableIntState mutableIntState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, SnapshotStateList snapshotStateList2, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, Map map, List list, List list2, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableState mutableState14) {
        // All fields are final, so Java requires each constructor to assign every one of the 27
        // fields exactly once.
        this.caseIndex = 0;
        this.selectedKeys = snapshotStateSet;
        this.payload = snapshotStateSet2;
        this.queryState = mutableState;
        this.songs = snapshotStateList;
        this.context = context;
        this.actions = actionHolder;
        this.pageIndex = mutableIntState;
        this.selectedSong = mutableState2;
        this.selectedArtist = mutableState3;
        this.selectedAlbum = mutableState4;
        this.panelState = mutableState5;
        this.albums = snapshotStateList2;
        this.sortState = mutableState6;
        this.dialogState = mutableState7;
        this.searchState = mutableState8;
        this.labels = map;
        this.pages = list;
        this.extraList = list2;
        this.matchState = mutableState9;
        this.matchResult = mutableState10;
        this.batchState = mutableState11;
        this.renameState = mutableState12;
        this.embedState = mutableState13;
        this.tabIndex = mutableIntState2;
        this.resultState = mutableIntState3;
        this.progressState = mutableState14;
    }

    /**
     * Case 1, open item: the String becomes payload, and the selection set arrives thirteenth in
     * the parameter list.
     */
    public MusicLibraryScreenLambda(String str, MutableState mutableState, SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, ActionHolder actionHolder, MutableIntState mutableIntState, MutableState mutableState5, MutableState mutableState6, SnapshotStateSet snapshotStateSet, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, Map map, List list, List list2, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableIntState mutableIntState2) {
        this.caseIndex = 1;
        this.payload = str;
        this.queryState = mutableState;
        this.songs = snapshotStateList;
        this.albums = snapshotStateList2;
        this.context = context;
        this.selectedSong = mutableState2;
        this.selectedArtist = mutableState3;
        this.selectedAlbum = mutableState4;
        this.actions = actionHolder;
        this.pageIndex = mutableIntState;
        this.panelState = mutableState5;
        this.sortState = mutableState6;
        this.selectedKeys = snapshotStateSet;
        this.dialogState = mutableState7;
        this.searchState = mutableState8;
        this.matchState = mutableState9;
        this.matchResult = mutableState10;
        this.labels = map;
        this.pages = list;
        this.extraList = list2;
        this.batchState = mutableState11;
        this.renameState = mutableState12;
        this.embedState = mutableState13;
        this.progressState = mutableState14;
        this.resultState = mutableState15;
        this.tabIndex = mutableIntState2;
    }

    /**
     * Case 2, confirm action: the fifteenth MutableState is kept as payload and the sixteenth as
     * resultState, so swapping those two arguments swaps their roles silently.
     */
    public MusicLibraryScreenLambda(ActionHolder actionHolder, MutableState mutableState, Context context, SnapshotStateList snapshotStateList, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableIntState mutableIntState, MutableState mutableState7, MutableState mutableState8, SnapshotStateSet snapshotStateSet, MutableState mutableState9, MutableState mutableState10, SnapshotStateList snapshotStateList2, Map map, List list, List list2, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableIntState mutableIntState2, MutableState mutableState16) {
        this.caseIndex = 2;
        this.actions = actionHolder;
        this.queryState = mutableState;
        this.context = context;
        this.songs = snapshotStateList;
        this.selectedSong = mutableState2;
        this.selectedArtist = mutableState3;
        this.selectedAlbum = mutableState4;
        this.panelState = mutableState5;
        this.sortState = mutableState6;
        this.pageIndex = mutableIntState;
        this.dialogState = mutableState7;
        this.searchState = mutableState8;
        this.selectedKeys = snapshotStateSet;
        this.matchState = mutableState9;
        this.matchResult = mutableState10;
        this.albums = snapshotStateList2;
        this.labels = map;
        this.pages = list;
        this.extraList = list2;
        this.batchState = mutableState11;
        this.renameState = mutableState12;
        this.embedState = mutableState13;
        this.progressState = mutableState14;
        this.payload = mutableState15;
        this.tabIndex = mutableIntState2;
        this.resultState = mutableState16;
    }

    /**
     * Case 3, batch action: context comes first, then the selected keys, the second set kept as
     * payload, and the label map.
     */
    public MusicLibraryScreenLambda(Context context, SnapshotStateSet snapshotStateSet, SnapshotStateSet snapshotStateSet2, Map map, SnapshotStateList snapshotStateList, MutableState mutableState, ActionHolder actionHolder, MutableState mutableState2, MutableState mutableState3, MutableIntState mutableIntState, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, SnapshotStateList snapshotStateList2, MutableState mutableState8, List list, List list2, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableIntState mutableIntState2, MutableState mutableState14, MutableState mutableState15) {
        this.caseIndex = 3;
        this.context = context;
        this.selectedKeys = snapshotStateSet;
        this.payload = snapshotStateSet2;
        this.labels = map;
        this.songs = snapshotStateList;
        this.queryState = mutableState;
        this.actions = actionHolder;
        this.selectedSong = mutableState2;
        this.selectedArtist = mutableState3;
        this.pageIndex = mutableIntState;
        this.selectedAlbum = mutableState4;
        this.panelState = mutableState5;
        this.sortState = mutableState6;
        this.dialogState = mutableState7;
        this.albums = snapshotStateList2;
        this.searchState = mutableState8;
        this.pages = list;
        this.extraList = list2;
        this.matchState = mutableState9;
        this.matchResult = mutableState10;
        this.batchState = mutableState11;
        this.renameState = mutableState12;
        this.embedState = mutableState13;
        this.tabIndex = mutableIntState2;
        this.progressState = mutableState14;
        this.resultState = mutableState15;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Unwraps payload as a SnapshotStateSet and resultState as a MutableIntState,
                // matching what the first constructor stored.
                return MusicLibraryActivityKt.onToggleSelection(this.selectedKeys, (SnapshotStateSet) this.payload, this.queryState, this.songs, this.context, this.actions, this.pageIndex, this.selectedSong, this.selectedArtist, this.selectedAlbum, this.panelState, this.albums, this.sortState, this.dialogState, this.searchState, this.labels, this.pages, this.extraList, this.matchState, this.matchResult, this.batchState, this.renameState, this.embedState, this.tabIndex, (MutableIntState) this.resultState, this.progressState);
            case 1:
                // Unwraps payload as the String; resultState is passed just before tabIndex.
                return MusicLibraryActivityKt.onOpenItem((String) this.payload, this.queryState, this.songs, this.albums, this.context, this.selectedSong, this.selectedArtist, this.selectedAlbum, this.actions, this.pageIndex, this.panelState, this.sortState, this.selectedKeys, this.dialogState, this.searchState, this.matchState, this.matchResult, this.labels, this.pages, this.extraList, this.batchState, this.renameState, this.embedState, this.progressState, this.resultState, this.tabIndex);
            case 2:
                // Passes payload as a MutableState between progressState and tabIndex, mirroring
                // the third constructor's order.
                return MusicLibraryActivityKt.onConfirmAction(this.actions, this.queryState, this.context, this.songs, this.selectedSong, this.selectedArtist, this.selectedAlbum, this.panelState, this.sortState, this.pageIndex, this.dialogState, this.searchState, this.selectedKeys, this.matchState, this.matchResult, this.albums, this.labels, this.pages, this.extraList, this.batchState, this.renameState, this.embedState, this.progressState, (MutableState) this.payload, this.tabIndex, this.resultState);
            default:
                // Covers caseIndex 3; payload is again the second SnapshotStateSet, passed right
                // after the selected keys.
                return MusicLibraryActivityKt.onBatchAction(this.context, this.selectedKeys, (SnapshotStateSet) this.payload, this.labels, this.songs, this.queryState, this.actions, this.selectedSong, this.selectedArtist, this.pageIndex, this.selectedAlbum, this.panelState, this.sortState, this.dialogState, this.albums, this.searchState, this.pages, this.extraList, this.matchState, this.matchResult, this.batchState, this.renameState, this.embedState, this.tabIndex, this.progressState, this.resultState);
        }
    }
}
