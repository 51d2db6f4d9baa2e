/*
 * Builds the readers and callbacks that each built-in metadata row is wired with, in one group of
 * six per field. Each factory forwards the state holders it receives to another function or class
 * and returns the result, so the editing logic itself sits in those callees. The value readers and
 * the selection openers are the only pieces here that touch state directly. The undo and redo
 * factories reorder their parameters into one fixed positional order, and all their string states
 * share one type, so keeping that order right is the main invariant when editing. The returned
 * lambdas capture state holders rather than values, so they see the current contents whenever they
 * run.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

// The per-field pieces of the metadata editor's rows: each built-in field's value, change
// handler, undo and redo, focus scroll and field-selection opener. Undo and redo get every field
// state, because undoField and redoField work on the whole set.

fun titleValue(titleState: State<String>): String = titleState.value

/**
 * Builds the title row's text-change callback by calling TitleChangeLambda right away, with the
 * arguments in a different order from its own parameters: isBatchEdit and KEEP first, then the
 * title state, modifiedFieldState and originalDataState. isBatchEdit and KEEP are passed by value,
 * so a handler built while isBatchEdit is false can only have received false. Switching batch mode
 * therefore needs a newly built handler.
 */
fun titleChanged(
    titleState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = TitleChangeLambda(isBatchEdit, KEEP, titleState, modifiedFieldState, originalDataState)

/**
 * Returns the title row's undo action from UndoTitleAction, which this factory calls as soon as it
 * runs. The title state arrives as the second parameter here but must be the third argument, after
 * originalDataState and redoHistoryState and before modifiedFieldState. Every string state has the
 * same type, so a swapped pair still compiles and would put one field's value into another. The
 * four cover arguments always close the list in the order bitmap, original bitmap, changed,
 * removed.
 */
fun titleUndo(
    redoHistoryState: MutableState<RedoHistory>,
    titleState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoTitleAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Follows the same layout as the undo factory but has no originalDataState, so every argument
 * moves one place left: redoHistoryState is first, the title state second and modifiedFieldState
 * third, ahead of artistState. That gives 20 arguments against undo's 21.
 */
fun titleRedo(
    redoHistoryState: MutableState<RedoHistory>,
    titleState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoTitleAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Calls SongMetadataEditScrollAction once, passing the coroutine scope, list state and row index
 * through unchanged, and returns its result as the focus callback. The index is fixed when the
 * callback is built, so a row whose position in the list changes needs a new callback.
 */
fun titleFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * The returned lambda stores the key "title" as the current selection field and then sets the
 * sheet flag to true. Each tap performs both writes again, so the key returns to "title" even if
 * another row set a different key in between.
 */
fun titleClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "title")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Reads the artist holder through the read-only State type, so a MutableState can be passed
 * directly. In Compose, a read during composition makes the caller recompose when this value
 * changes.
 */
fun artistValue(artistState: State<String>): String = artistState.value

/**
 * Wraps ArtistChangeHandler, reordering the arguments the same way as the other change factories:
 * the two flags first, then this field's state, modifiedFieldState and originalDataState.
 * originalDataState is forwarded as a holder and never read here, so it may still hold null when
 * the handler is built.
 */
fun artistChanged(
    artistState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = ArtistChangeHandler(isBatchEdit, KEEP, artistState, modifiedFieldState, originalDataState)

/**
 * Artist undo goes through SongMetadataEditScreenUndoAction rather than an action named after the
 * field. In the shown code it receives the same 21 arguments, in the same order, as the
 * field-named actions. The artist state is the second parameter here but the fifth argument,
 * directly after modifiedFieldState.
 */
fun artistUndo(
    redoHistoryState: MutableState<RedoHistory>,
    artistState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = SongMetadataEditScreenUndoAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * The redo side goes through SongMetadataEditScreenRedoAction. With no originalDataState the call
 * has 20 arguments, and the artist state is fourth, after redoHistoryState, titleState and
 * modifiedFieldState.
 */
fun artistRedo(
    redoHistoryState: MutableState<RedoHistory>,
    artistState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = SongMetadataEditScreenRedoAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Identical to the title focus factory. Only the index the caller supplies tells the rows apart,
 * so a wrong index points this row's callback at another position, and nothing here reports it.
 */
fun artistFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "artist". The key is a plain string literal, so it must match whatever
 * value the sheet's consumer compares against, and a misspelling still compiles.
 */
fun artistClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "artist")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns whatever string the album holder contains, with no trimming and no fallback value.
 */
fun albumValue(albumState: State<String>): String = albumState.value

/**
 * AlbumChangeLambda receives the album state as its third argument. That holder is the same object
 * albumValue reads, so the handler and the row's displayed value refer to one state.
 */
fun albumChanged(
    albumState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = AlbumChangeLambda(isBatchEdit, KEEP, albumState, modifiedFieldState, originalDataState)

/**
 * UndoAlbumAction takes the album state as its sixth argument, between artistState and yearState.
 * Here it arrives second, so the call, not this parameter list, decides its position.
 */
fun albumUndo(
    redoHistoryState: MutableState<RedoHistory>,
    albumState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoAlbumAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoAlbumAction takes the album state fifth of 20. Because this factory receives no
 * originalDataState, a caller wiring the album row passes one argument fewer to redo than to undo.
 */
fun albumRedo(
    redoHistoryState: MutableState<RedoHistory>,
    albumState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoAlbumAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Focus callback for the album row. The scope and list state are passed exactly as given, so the
 * callback stays tied to the list state object that existed when it was built.
 */
fun albumFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Writes "album" as the selected field before raising the sheet flag. Both writes go to holders
 * the caller owns, and the lambda keeps no state of its own beyond the two captured holders.
 */
fun albumClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "album")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the year as text. The holder is a String state, so nothing in this file parses the year
 * or checks its range.
 */
fun yearValue(yearState: State<String>): String = yearState.value

/**
 * YearChangedAction is called with the same five values as every other change handler. This
 * factory adds no validation, so the year text is not checked anywhere in this file.
 */
fun yearChanged(
    yearState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = YearChangedAction(isBatchEdit, KEEP, yearState, modifiedFieldState, originalDataState)

/**
 * UndoYearAction takes the year state seventh in the 21-argument call. Positions 3 to 17 follow
 * the field order title, artist, album, year and onward to lyrics, with modifiedFieldState placed
 * at 4 between title and artist. For example, the year holder is parameter 2 here and argument 7
 * in the call.
 */
fun yearUndo(
    redoHistoryState: MutableState<RedoHistory>,
    yearState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoYearAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoYearAction takes the year state sixth of 20. That is one place earlier than in the undo
 * call, because originalDataState is missing from the front.
 */
fun yearRedo(
    redoHistoryState: MutableState<RedoHistory>,
    yearState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoYearAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Year-row focus callback. Calling this factory runs SongMetadataEditScrollAction once to build
 * the callback; when that callback is invoked later, it uses the index captured here.
 */
fun yearFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "year". Both setters run on every invocation, even if the sheet is
 * already showing, so a second tap simply writes the same two values again.
 */
fun yearClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "year")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Track number is stored as text, so a value such as "3/12" comes back exactly as it is held,
 * without parsing.
 */
fun trackNumberValue(trackNumberState: State<String>): String = trackNumberState.value

/**
 * TrackNumberChangedHandler is called immediately when this factory runs, and its result is the
 * handler the row uses. The track state is the third argument, after isBatchEdit and KEEP.
 */
fun trackNumberChanged(
    trackNumberState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = TrackNumberChangedHandler(isBatchEdit, KEEP, trackNumberState, modifiedFieldState, originalDataState)

/**
 * UndoTrackNumberAction takes the track state eighth, directly before discNumberState. These two
 * neighbours have the same type, so swapping them would compile and connect each row to the other
 * field.
 */
fun trackNumberUndo(
    redoHistoryState: MutableState<RedoHistory>,
    trackNumberState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoTrackNumberAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoTrackNumberAction takes the track state seventh of 20, again directly before
 * discNumberState.
 */
fun trackNumberRedo(
    redoHistoryState: MutableState<RedoHistory>,
    trackNumberState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoTrackNumberAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Focus callback for the track row. The coroutine scope is passed through unchanged, so any work
 * the callee launches in it ends when that scope is cancelled.
 */
fun trackNumberFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Opens the sheet keyed "trackNumber", written in camel case to match the field's name in this
 * file.
 */
fun trackNumberClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "trackNumber")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the disc number as stored text, with no numeric conversion.
 */
fun discNumberValue(discNumberState: State<String>): String = discNumberState.value

/**
 * DiscNumberChange receives the same five values as every other change factory. Only the callee
 * and the field state differ between these factories.
 */
fun discNumberChanged(
    discNumberState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = DiscNumberChange(isBatchEdit, KEEP, discNumberState, modifiedFieldState, originalDataState)

/**
 * UndoDiscNumber takes the disc state ninth, after trackNumberState and before genreState.
 * modifiedFieldState stays at position 4 and originalDataState at position 1, as in every undo
 * call.
 */
fun discNumberUndo(
    redoHistoryState: MutableState<RedoHistory>,
    discNumberState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoDiscNumber(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoDiscNumber takes the disc state eighth of 20. Like every redo factory, it takes
 * modifiedFieldState but not originalDataState.
 */
fun discNumberRedo(
    redoHistoryState: MutableState<RedoHistory>,
    discNumberState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoDiscNumber(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Disc-row focus callback. It is built exactly like the other rows' callbacks and differs only in
 * the index passed in.
 */
fun discNumberFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "discNumber". The key is set before the flag, as in every opener in this
 * file.
 */
fun discNumberClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "discNumber")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the genre text exactly as held.
 */
fun genreValue(genreState: State<String>): String = genreState.value

/**
 * GenreChange builds the genre handler. The field state goes in third and modifiedFieldState
 * fourth, so those two holders must not be swapped, even though their types differ.
 */
fun genreChanged(
    genreState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = GenreChange(isBatchEdit, KEEP, genreState, modifiedFieldState, originalDataState)

/**
 * UndoGenre takes the genre state tenth, after discNumberState and before albumArtistState.
 */
fun genreUndo(
    redoHistoryState: MutableState<RedoHistory>,
    genreState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoGenre(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoGenreAction takes the genre state ninth of 20. The undo and redo callees are not named
 * symmetrically (UndoGenre against RedoGenreAction), so each must be looked up by its own name.
 */
fun genreRedo(
    redoHistoryState: MutableState<RedoHistory>,
    genreState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoGenreAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Genre-row focus callback. It uses the same scope and list state as the other rows, which share
 * them.
 */
fun genreFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "genre".
 */
fun genreClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "genre")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the album artist text as stored.
 */
fun albumArtistValue(albumArtistState: State<String>): String = albumArtistState.value

/**
 * AlbumArtistChangeHandler is given the album artist holder. albumState and albumArtistState are
 * separate holders of the same type with similar names, so the right one must be passed at each
 * call site.
 */
fun albumArtistChanged(
    albumArtistState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = AlbumArtistChangeHandler(isBatchEdit, KEEP, albumArtistState, modifiedFieldState, originalDataState)

/**
 * UndoAlbumArtistAction takes the album artist state eleventh, while albumState sits at sixth.
 * Mixing the two up would compile without complaint.
 */
fun albumArtistUndo(
    redoHistoryState: MutableState<RedoHistory>,
    albumArtistState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoAlbumArtistAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoAlbumArtistAction takes the album artist state tenth of 20, after genreState and before
 * composerState.
 */
fun albumArtistRedo(
    redoHistoryState: MutableState<RedoHistory>,
    albumArtistState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoAlbumArtistAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Album-artist focus callback, built the same way as the other rows' callbacks.
 */
fun albumArtistFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "albumArtist".
 */
fun albumArtistClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "albumArtist")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the composer text as stored.
 */
fun composerValue(composerState: State<String>): String = composerState.value

/**
 * ComposerChangeHandler is called with this row's composer holder. Calling the factory again
 * builds a new handler rather than reusing the earlier one.
 */
fun composerChanged(
    composerState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = ComposerChangeHandler(isBatchEdit, KEEP, composerState, modifiedFieldState, originalDataState)

/**
 * UndoComposerAction takes the composer state twelfth, after albumArtistState and before
 * lyricistState.
 */
fun composerUndo(
    redoHistoryState: MutableState<RedoHistory>,
    composerState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoComposerAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoComposerAction takes the composer state eleventh of 20.
 */
fun composerRedo(
    redoHistoryState: MutableState<RedoHistory>,
    composerState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoComposerAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Composer-row focus callback.
 */
fun composerFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "composer".
 */
fun composerClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "composer")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the lyricist text as stored.
 */
fun lyricistValue(lyricistState: State<String>): String = lyricistState.value

/**
 * LyricistChangeHandler is called with the lyricist holder. lyricistState and lyricsState are
 * different fields of the same type, so the names must be kept apart.
 */
fun lyricistChanged(
    lyricistState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = LyricistChangeHandler(isBatchEdit, KEEP, lyricistState, modifiedFieldState, originalDataState)

/**
 * UndoLyricistAction takes the lyricist state thirteenth, while lyricsState sits at seventeenth,
 * the last string before the cover arguments.
 */
fun lyricistUndo(
    redoHistoryState: MutableState<RedoHistory>,
    lyricistState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoLyricistAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoLyricistAction takes the lyricist state twelfth of 20.
 */
fun lyricistRedo(
    redoHistoryState: MutableState<RedoHistory>,
    lyricistState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoLyricistAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Lyricist-row focus callback.
 */
fun lyricistFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "lyricist".
 */
fun lyricistClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "lyricist")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * The rating is held as a String, so this reader returns text, and nothing here converts it to a
 * number or checks its range.
 */
fun ratingValue(ratingState: State<String>): String = ratingState.value

/**
 * RatingChangeHandler receives the rating holder and the two flags, and this factory adds no
 * conversion of the rating value.
 */
fun ratingChanged(
    ratingState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = RatingChangeHandler(isBatchEdit, KEEP, ratingState, modifiedFieldState, originalDataState)

/**
 * UndoRatingAction takes the rating state fourteenth, after lyricistState and before commentState.
 */
fun ratingUndo(
    redoHistoryState: MutableState<RedoHistory>,
    ratingState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoRatingAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoRatingAction takes the rating state thirteenth of 20.
 */
fun ratingRedo(
    redoHistoryState: MutableState<RedoHistory>,
    ratingState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoRatingAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Rating-row focus callback.
 */
fun ratingFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "rating".
 */
fun ratingClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "rating")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the comment text as stored.
 */
fun commentValue(commentState: State<String>): String = commentState.value

/**
 * CommentChangeAction is called with the comment holder in third position, the same as the other
 * change factories.
 */
fun commentChanged(
    commentState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = CommentChangeAction(isBatchEdit, KEEP, commentState, modifiedFieldState, originalDataState)

fun commentUndo(
    redoHistoryState: MutableState<RedoHistory>,
    commentState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoCommentAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoCommentAction takes the comment state fourteenth of 20.
 */
fun commentRedo(
    redoHistoryState: MutableState<RedoHistory>,
    commentState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoCommentAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Comment-row focus callback.
 */
fun commentFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "comment".
 */
fun commentClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "comment")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

fun copyrightValue(copyrightState: State<String>): String = copyrightState.value

fun copyrightChanged(
    copyrightState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = CopyrightChangeAction(isBatchEdit, KEEP, copyrightState, modifiedFieldState, originalDataState)

fun copyrightUndo(
    redoHistoryState: MutableState<RedoHistory>,
    copyrightState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoCopyrightInfoAction(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

fun copyrightRedo(
    redoHistoryState: MutableState<RedoHistory>,
    copyrightState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoCopyrightInfoAction(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

fun copyrightFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

fun copyrightClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "copyrightInfo")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}

/**
 * Returns the whole lyrics string, including any line breaks, as stored.
 */
fun lyricsValue(lyricsState: State<String>): String = lyricsState.value

/**
 * UpdateLyricsAction builds the lyrics handler. The parameter order matches every other change
 * factory even though the callee's name follows a different pattern.
 */
fun lyricsChanged(
    lyricsState: MutableState<String>,
    isBatchEdit: Boolean,
    KEEP: String,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = UpdateLyricsAction(isBatchEdit, KEEP, lyricsState, modifiedFieldState, originalDataState)

/**
 * UndoLyricsField takes the lyrics state seventeenth, the last string state, followed by the four
 * cover arguments in positions 18 to 21.
 */
fun lyricsUndo(
    redoHistoryState: MutableState<RedoHistory>,
    lyricsState: MutableState<String>,
    originalDataState: MutableState<OriginalData?>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = UndoLyricsField(originalDataState, redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * RedoLyricsField takes the lyrics state sixteenth of 20, followed by the four cover arguments in
 * positions 17 to 20.
 */
fun lyricsRedo(
    redoHistoryState: MutableState<RedoHistory>,
    lyricsState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>
): () -> Unit = RedoLyricsField(redoHistoryState, titleState, modifiedFieldState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState, coverBitmapState, originalCoverBitmapState, coverChangedState, coverRemovedState)

/**
 * Lyrics-row focus callback, built like every other row's callback apart from the index.
 */
fun lyricsFocused(coroutineScope: CoroutineScope, lazyListState: LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * Selection opener keyed "lyrics". Like every opener, it sets the key and then shows the sheet,
 * with no check of the current sheet flag.
 */
fun lyricsClicked(
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, "lyrics")
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}
