/*
 * Packs 48 captured values and state holders into one no-argument function. The constructor stores
 * each of them once, and invoke() reads them all back, passes them in declaration order to
 * RunSaveAllDataKt.runSaveAllData, then returns Unit. No field is reassigned after construction,
 * so plain values such as $enabled, $name and $timeMs are fixed for the instance's lifetime.
 */
package unnamed;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.example.LyricBox.MusicLibraryAudioFile;
import com.example.LyricBox.RunSaveAllDataKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * One Function0 serves two callbacks over the same captured editor state: the tag editor's save,
 * runSaveAllData, which both kinds run with the same arguments in the same order. That order must
 * match its signature, since many neighbouring parameters share a type and a swap would still
 * compile.
 */
public final class SongMetadataAction implements Function0 {
    /**
     * Read only by the switch in invoke(). It is the last constructor parameter, after the 48
     * captured values.
     */
    public final int kind;
    /**
     * $enabled, $allowed, $name, $from and $timeMs hold copied values, so changes made elsewhere
     * after construction are not seen by the save.
     */
    public final boolean $enabled;
    /**
     * $items and $entries hold references, so the save sees whatever the lists contain when
     * invoke() runs, not when this object was built.
     */
    public final ArrayList $items;
    /**
     * invoke() itself starts nothing asynchronously; the only use of this scope in the shown code
     * is as an argument to runSaveAllData.
     */
    public final CoroutineScope $actionHolder;
    public final List $entries;
    public final Context $context;
    public final String $name;
    public final ActivityResultLauncher $uriHolder;
    /**
     * $onSaved and $onBack are passed through untouched, and invoke() calls neither of them
     * directly.
     */
    public final Function1 $onSaved;
    public final boolean $allowed;
    public final Function0 $onBack;
    /**
     * The MutableState fields are the holders themselves rather than their values. runSaveAllData
     * therefore reads the state current at call time, for instance a title edited after this
     * object was built.
     */
    public final MutableState $query$delegate;
    public final MutableState $yearText$delegate;
    public final MutableState $focusedField;
    /**
     * $tags and $editableExtraTags are SnapshotStateMap instances, likewise shared by reference
     * with whoever created them.
     */
    public final SnapshotStateMap $tags;
    public final MutableState $editState$delegate;
    public final MutableState $showFormatDialog$delegate;
    public final MutableState $saving$delegate;
    public final MutableState $inserting$delegate;
    public final MutableState $error$delegate;
    public final MutableState $showDatePicker$delegate;
    public final MutableState $artwork$delegate;
    public final MutableState $title$delegate;
    public final MutableState $artist$delegate;
    public final MutableState $album$delegate;
    public final MutableState $genre$delegate;
    public final MutableState $track$delegate;
    public final MutableState $disc$delegate;
    public final MutableState $lyrics$delegate;
    public final MutableState $composer$delegate;
    public final MutableState $hasChanges$delegate;
    public final MutableState $confirmDelete$delegate;
    public final MutableState $progress$delegate;
    public final MutableState $showDeleteDialog$delegate;
    public final MutableState $showSaveDialog$delegate;
    public final String $from;
    public final long $timeMs;
    public final MutableState $tabIndex$delegate;
    public final MutableState $scrollState;
    public final MutableState $showKeyboard$delegate;
    public final MutableState $undoHistory$delegate;
    public final MutableState $redoHistory$delegate;
    public final MutableState $expandedMenu$delegate;
    public final MusicLibraryAudioFile $audioFile;
    /**
     * $originalLyricFilter is typed State, not MutableState, so through this field it can only be
     * read.
     */
    public final State $originalLyricFilter;
    public final SnapshotStateMap $editableExtraTags;
    public final MutableState $coverArtwork;
    public final MutableState $pendingCover$delegate;
    public final MutableState $pendingLyrics$delegate;

    /**
     * Assigns each parameter to the field in the same position. The parameters drop the dollar
     * signs and delegate suffix of the field names. Adding a captured value means changing the
     * field list, this constructor and both calls in invoke() together.
     */
    public SongMetadataAction(boolean enabled, ArrayList items, CoroutineScope actionHolder, List entries, Context context,
            String name, ActivityResultLauncher uriHolder, Function1 onSaved, boolean allowed, Function0 onBack,
            MutableState query, MutableState yearText, MutableState focusedField, SnapshotStateMap tags,
            MutableState editState, MutableState showFormatDialog, MutableState saving, MutableState inserting,
            MutableState error, MutableState showDatePicker, MutableState artwork, MutableState title,
            MutableState artist, MutableState album, MutableState genre, MutableState track, MutableState disc,
            MutableState lyrics, MutableState composer, MutableState hasChanges, MutableState confirmDelete,
            MutableState progress, MutableState showDeleteDialog, MutableState showSaveDialog, String from,
            long timeMs, MutableState tabIndex, MutableState scrollState, MutableState showKeyboard,
            MutableState undoHistory, MutableState redoHistory, MutableState expandedMenu,
            MusicLibraryAudioFile audioFile, State originalLyricFilter, SnapshotStateMap editableExtraTags,
            MutableState coverArtwork, MutableState pendingCover, MutableState pendingLyrics, int kind) {
        // kind is assigned first although it arrives last.
        this.kind = kind;
        this.$enabled = enabled;
        this.$items = items;
        this.$actionHolder = actionHolder;
        this.$entries = entries;
        this.$context = context;
        this.$name = name;
        this.$uriHolder = uriHolder;
        this.$onSaved = onSaved;
        this.$allowed = allowed;
        this.$onBack = onBack;
        this.$query$delegate = query;
        this.$yearText$delegate = yearText;
        this.$focusedField = focusedField;
        this.$tags = tags;
        this.$editState$delegate = editState;
        this.$showFormatDialog$delegate = showFormatDialog;
        this.$saving$delegate = saving;
        this.$inserting$delegate = inserting;
        this.$error$delegate = error;
        this.$showDatePicker$delegate = showDatePicker;
        this.$artwork$delegate = artwork;
        this.$title$delegate = title;
        this.$artist$delegate = artist;
        this.$album$delegate = album;
        this.$genre$delegate = genre;
        this.$track$delegate = track;
        this.$disc$delegate = disc;
        this.$lyrics$delegate = lyrics;
        this.$composer$delegate = composer;
        this.$hasChanges$delegate = hasChanges;
        this.$confirmDelete$delegate = confirmDelete;
        this.$progress$delegate = progress;
        this.$showDeleteDialog$delegate = showDeleteDialog;
        this.$showSaveDialog$delegate = showSaveDialog;
        this.$from = from;
        this.$timeMs = timeMs;
        this.$tabIndex$delegate = tabIndex;
        this.$scrollState = scrollState;
        this.$showKeyboard$delegate = showKeyboard;
        this.$undoHistory$delegate = undoHistory;
        this.$redoHistory$delegate = redoHistory;
        this.$expandedMenu$delegate = expandedMenu;
        this.$audioFile = audioFile;
        this.$originalLyricFilter = originalLyricFilter;
        this.$editableExtraTags = editableExtraTags;
        this.$coverArtwork = coverArtwork;
        this.$pendingCover$delegate = pendingCover;
        this.$pendingLyrics$delegate = pendingLyrics;
    }

    /**
     * Returns Unit.INSTANCE in every branch, discarding anything runSaveAllData might return, so
     * callers get nothing back from the save through this object.
     */
    @Override
    public final Object invoke() {
        // Both kinds save; no kind value fails.
        switch (kind) {
            // Case 0 and the default branch hold the same call, so editing one without the other
            // would make the two kinds diverge.
            case 0:
                // Arguments follow field declaration order exactly, from $enabled first to
                // $pendingLyrics$delegate last.
                RunSaveAllDataKt.runSaveAllData(this.$enabled, this.$items, this.$actionHolder,
                        this.$entries, this.$context, this.$name, this.$uriHolder, this.$onSaved, this.$allowed,
                        this.$onBack, this.$query$delegate, this.$yearText$delegate, this.$focusedField, this.$tags,
                        this.$editState$delegate, this.$showFormatDialog$delegate, this.$saving$delegate,
                        this.$inserting$delegate, this.$error$delegate, this.$showDatePicker$delegate,
                        this.$artwork$delegate, this.$title$delegate, this.$artist$delegate, this.$album$delegate,
                        this.$genre$delegate, this.$track$delegate, this.$disc$delegate, this.$lyrics$delegate,
                        this.$composer$delegate, this.$hasChanges$delegate, this.$confirmDelete$delegate,
                        this.$progress$delegate, this.$showDeleteDialog$delegate, this.$showSaveDialog$delegate,
                        this.$from, this.$timeMs, this.$tabIndex$delegate, this.$scrollState,
                        this.$showKeyboard$delegate, this.$undoHistory$delegate, this.$redoHistory$delegate,
                        this.$expandedMenu$delegate, this.$audioFile, this.$originalLyricFilter,
                        this.$editableExtraTags, this.$coverArtwork, this.$pendingCover$delegate,
                        this.$pendingLyrics$delegate);
                return Unit.INSTANCE;
            default:
                // Mirrors case 0 argument for argument; when runSaveAllData's signature changes,
                // this list must change the same way.
                RunSaveAllDataKt.runSaveAllData(this.$enabled, this.$items,
                        this.$actionHolder, this.$entries, this.$context, this.$name, this.$uriHolder, this.$onSaved,
                        this.$allowed, this.$onBack, this.$query$delegate, this.$yearText$delegate,
                        this.$focusedField, this.$tags, this.$editState$delegate, this.$showFormatDialog$delegate,
                        this.$saving$delegate, this.$inserting$delegate, this.$error$delegate,
                        this.$showDatePicker$delegate, this.$artwork$delegate, this.$title$delegate,
                        this.$artist$delegate, this.$album$delegate, this.$genre$delegate, this.$track$delegate,
                        this.$disc$delegate, this.$lyrics$delegate, this.$composer$delegate,
                        this.$hasChanges$delegate, this.$confirmDelete$delegate, this.$progress$delegate,
                        this.$showDeleteDialog$delegate, this.$showSaveDialog$delegate, this.$from, this.$timeMs,
                        this.$tabIndex$delegate, this.$scrollState, this.$showKeyboard$delegate,
                        this.$undoHistory$delegate, this.$redoHistory$delegate, this.$expandedMenu$delegate,
                        this.$audioFile, this.$originalLyricFilter, this.$editableExtraTags, this.$coverArtwork,
                        this.$pendingCover$delegate, this.$pendingLyrics$delegate);
                return Unit.INSTANCE;
        }
    }
}
