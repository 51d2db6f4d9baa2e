/*
 * Turns one entry of the editor's ordered key list into the matching Compose content: a string key
 * picks a single built-in field, the paired track and disc fields, the accompaniment picker, or a
 * custom field whose value sits in a snapshot map. Each row gets its callbacks from per-field
 * factory functions that are handed the relevant states. Input, undo, redo, focus and the more
 * button therefore write back into the shared MutableState holders passed to the constructor, and
 * this class keeps no state of its own. Only the lyrics row adds a dropdown of lyric tools, and
 * only outside batch editing.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.components.CustomDropdownMenu
import com.example.LyricBox.ui.components.MenuAnchorPosition
import com.example.LyricBox.ui.components.MenuItem
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one row of the metadata editor for each key in items. The field states, their
 * ModifiedField flags and a redo history of undone field values are all shared through this
 * one holder. Each built-in field's undo and redo get that field's own state under its own
 * parameter name, plus every other built-in field state and the cover states. Adding or removing a
 * built-in field therefore means editing the argument list of every undo and redo call below, not
 * just one branch. Undo also receives originalDataState, and redo does not.
 */
internal class SongMetadataFieldItem(
    private val items: List<String>,
    private val titleState: MutableState<String>,
    private val isBatchEdit: Boolean,
    private val modifiedFieldState: MutableState<ModifiedField>,
    private val artistState: MutableState<String>,
    private val albumState: MutableState<String>,
    private val yearState: MutableState<String>,
    private val trackNumberState: MutableState<String>,
    private val discNumberState: MutableState<String>,
    private val genreState: MutableState<String>,
    private val albumArtistState: MutableState<String>,
    private val composerState: MutableState<String>,
    private val lyricistState: MutableState<String>,
    private val ratingState: MutableState<String>,
    private val commentState: MutableState<String>,
    private val copyrightState: MutableState<String>,
    private val lyricsState: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val requestAccompanimentDirectoryPermissionAndPickAudio: () -> Unit,
    private val customFieldValues: SnapshotStateMap<String, String>,
    private val KEEP: String,
    private val originalCustomFieldValues: SnapshotStateMap<String, String>,
    private val originalDataState: MutableState<OriginalData?>,
    private val redoHistoryState: MutableState<RedoHistory>,
    private val coverBitmapState: MutableState<Bitmap?>,
    private val originalCoverBitmapState: MutableState<Bitmap?>,
    private val coverChangedState: MutableState<Boolean>,
    private val coverRemovedState: MutableState<Boolean>,
    private val currentSelectionFieldState: MutableState<String?>,
    private val showFieldSelectionSheetState: MutableState<Boolean>,
    private val accompanimentPathState: MutableState<String?>,
    private val showRemoveAccompanimentConfirmState: MutableState<Boolean>,
    private val enabledFields: List<String>,
    private val onOpenVerbatimLyricsSearch: (String) -> Unit,
    private val context: Context,
    private val showLyricsMoreMenuState: MutableState<Boolean>,
    private val lyricsMoreMenuAnchorState: MutableState<MenuAnchorPosition?>,
    private val showLyricsEditConfirmDialogState: MutableState<Boolean>,
    private val showLyricsSelectionSheetState: MutableState<Boolean>,
    private val showShiftTimestampDialogState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val showErrorDialogState: MutableState<Boolean>
) {

    // Composes the content for position index of items. The index must lie in 0 until items.size,
    // or items[index] throws IndexOutOfBoundsException. The operator form lets the owning lazy
    // list call an instance as item(scope, index). Every state read and handler factory below runs
    // again on each composition of this item, so each recomposition builds fresh callback objects
    // from the current state holders. The Modifier.weight calls in the track and disc branch come
    // from the RowScope receiver of that Row.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        items[index].let { fieldKey ->
            when (fieldKey) {
                "accompaniment" -> {
                    // Unlike every other branch, the accompaniment row gets no undo, redo,
                    // modified flag or focus handler. Its displayed value comes only from
                    // accompanimentPathState, which is nullable, so accompanimentPathValue decides
                    // what shows when no path is set. The remove callback is handed only
                    // showRemoveAccompanimentConfirmState, not the path state. Through these
                    // arguments the remove button can only raise the confirmation flag, and
                    // clearing the path happens wherever that flag is handled. Picking goes
                    // through the permission-then-pick callback supplied by the owner.
                    AccompanimentMetadataField(
                        value = accompanimentPathValue(accompanimentPathState),
                        onPick = accompanimentPick(
                            requestAccompanimentDirectoryPermissionAndPickAudio = requestAccompanimentDirectoryPermissionAndPickAudio
                        ),
                        onRemove = accompanimentRemoveRequested(
                            showRemoveAccompanimentConfirmState = showRemoveAccompanimentConfirmState
                        )
                    )
                }

                "comment" -> {
                    // The comment field starts at one line and grows to at most four, fewer than
                    // the ten allowed for title, artist and most other text rows. Every built-in
                    // change handler receives the same five inputs: the field's own state,
                    // isBatchEdit, KEEP, originalDataState and modifiedFieldState. So the handler
                    // can reach both the loaded data and the shared flags. Here undo takes 21
                    // arguments and redo takes 20. isModified and canRedo both come from
                    // ModifiedField, so the buttons show whatever the handlers last wrote to
                    // modifiedFieldState.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_comment),
                        value = commentValue(commentState),
                        onValueChange = commentChanged(
                            commentState = commentState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).comment,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoComment,
                        onUndo = commentUndo(
                            redoHistoryState = redoHistoryState,
                            commentState = commentState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = commentRedo(
                            redoHistoryState = redoHistoryState,
                            commentState = commentState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = commentFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 4,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = commentClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "trackDisc" -> {
                    // Track and disc share one list item, so they sit side by side. Both children
                    // use weight(1f) and split the width left after the single 8.dp gap equally.
                    // For example, in a 328.dp wide row each field gets (328 - 8) / 2 = 160.dp.
                    // Top alignment keeps the two tops level when one field grows taller than the
                    // other. Because both fields live in this one branch, the "trackDisc" key
                    // places them together, and no key here shows track or disc alone.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The track number field sets neither minLines nor maxLines, and neither
                        // does the disc field. Both therefore use ModifiableMetadataField's
                        // defaults. The focus handler gets the same index as the disc field beside
                        // it, because both belong to one lazy list item, so anything
                        // trackNumberFocused does with the index refers to the shared row. The
                        // undo and redo lists here pass discNumberState among the other states,
                        // and the disc field below passes trackNumberState the same way. If you
                        // change one list without the other, the pair falls out of step.
                        ModifiableMetadataField(
                            label = stringResource(R.string.metadata_edit_field_track),
                            value = trackNumberValue(trackNumberState),
                            onValueChange = trackNumberChanged(
                                trackNumberState = trackNumberState,
                                isBatchEdit = isBatchEdit,
                                KEEP = KEEP,
                                originalDataState = originalDataState,
                                modifiedFieldState = modifiedFieldState
                            ),
                            isModified = modifiedFieldsOf(modifiedFieldState).trackNumber,
                            canRedo = modifiedFieldsOf(modifiedFieldState).canRedoTrackNumber,
                            onUndo = trackNumberUndo(
                                redoHistoryState = redoHistoryState,
                                trackNumberState = trackNumberState,
                                originalDataState = originalDataState,
                                modifiedFieldState = modifiedFieldState,
                                titleState = titleState,
                                artistState = artistState,
                                albumState = albumState,
                                yearState = yearState,
                                discNumberState = discNumberState,
                                genreState = genreState,
                                albumArtistState = albumArtistState,
                                composerState = composerState,
                                lyricistState = lyricistState,
                                ratingState = ratingState,
                                commentState = commentState,
                                copyrightState = copyrightState,
                                lyricsState = lyricsState,
                                coverBitmapState = coverBitmapState,
                                originalCoverBitmapState = originalCoverBitmapState,
                                coverChangedState = coverChangedState,
                                coverRemovedState = coverRemovedState
                            ),
                            onRedo = trackNumberRedo(
                                redoHistoryState = redoHistoryState,
                                trackNumberState = trackNumberState,
                                modifiedFieldState = modifiedFieldState,
                                titleState = titleState,
                                artistState = artistState,
                                albumState = albumState,
                                yearState = yearState,
                                discNumberState = discNumberState,
                                genreState = genreState,
                                albumArtistState = albumArtistState,
                                composerState = composerState,
                                lyricistState = lyricistState,
                                ratingState = ratingState,
                                commentState = commentState,
                                copyrightState = copyrightState,
                                lyricsState = lyricsState,
                                coverBitmapState = coverBitmapState,
                                originalCoverBitmapState = originalCoverBitmapState,
                                coverChangedState = coverChangedState,
                                coverRemovedState = coverRemovedState
                            ),
                            onFocus = trackNumberFocused(
                                coroutineScope = coroutineScope,
                                lazyListState = lazyListState,
                                index = index
                            ),
                            modifier = Modifier.weight(1f),
                            isBatchEdit = isBatchEdit,
                            onMoreClick = trackNumberClicked(
                                currentSelectionFieldState = currentSelectionFieldState,
                                showFieldSelectionSheetState = showFieldSelectionSheetState
                            )
                        )
                        // The disc number field is wired the same way as track, through its own
                        // flags discNumber and canRedoDiscNumber. If you copy a branch to add a
                        // field, swap every per-field name: the string resource, the value helper,
                        // the change, undo, redo, focus and click factories, and both
                        // ModifiedField properties. A name left over from another field still
                        // compiles. For example, canRedoTrackNumber here would make the disc redo
                        // button follow the track field's redo state.
                        ModifiableMetadataField(
                            label = stringResource(R.string.metadata_edit_field_disc),
                            value = discNumberValue(discNumberState),
                            onValueChange = discNumberChanged(
                                discNumberState = discNumberState,
                                isBatchEdit = isBatchEdit,
                                KEEP = KEEP,
                                originalDataState = originalDataState,
                                modifiedFieldState = modifiedFieldState
                            ),
                            isModified = modifiedFieldsOf(modifiedFieldState).discNumber,
                            canRedo = modifiedFieldsOf(modifiedFieldState).canRedoDiscNumber,
                            onUndo = discNumberUndo(
                                redoHistoryState = redoHistoryState,
                                discNumberState = discNumberState,
                                originalDataState = originalDataState,
                                modifiedFieldState = modifiedFieldState,
                                titleState = titleState,
                                artistState = artistState,
                                albumState = albumState,
                                yearState = yearState,
                                trackNumberState = trackNumberState,
                                genreState = genreState,
                                albumArtistState = albumArtistState,
                                composerState = composerState,
                                lyricistState = lyricistState,
                                ratingState = ratingState,
                                commentState = commentState,
                                copyrightState = copyrightState,
                                lyricsState = lyricsState,
                                coverBitmapState = coverBitmapState,
                                originalCoverBitmapState = originalCoverBitmapState,
                                coverChangedState = coverChangedState,
                                coverRemovedState = coverRemovedState
                            ),
                            onRedo = discNumberRedo(
                                redoHistoryState = redoHistoryState,
                                discNumberState = discNumberState,
                                modifiedFieldState = modifiedFieldState,
                                titleState = titleState,
                                artistState = artistState,
                                albumState = albumState,
                                yearState = yearState,
                                trackNumberState = trackNumberState,
                                genreState = genreState,
                                albumArtistState = albumArtistState,
                                composerState = composerState,
                                lyricistState = lyricistState,
                                ratingState = ratingState,
                                commentState = commentState,
                                copyrightState = copyrightState,
                                lyricsState = lyricsState,
                                coverBitmapState = coverBitmapState,
                                originalCoverBitmapState = originalCoverBitmapState,
                                coverChangedState = coverChangedState,
                                coverRemovedState = coverRemovedState
                            ),
                            onFocus = discNumberFocused(
                                coroutineScope = coroutineScope,
                                lazyListState = lazyListState,
                                index = index
                            ),
                            modifier = Modifier.weight(1f),
                            isBatchEdit = isBatchEdit,
                            onMoreClick = discNumberClicked(
                                currentSelectionFieldState = currentSelectionFieldState,
                                showFieldSelectionSheetState = showFieldSelectionSheetState
                            )
                        )
                    }
                }

                "title" -> {
                    // Title row. titleState also goes to the undo and redo of every other built-in
                    // field, to openTimingClicked, and to OpenVerbatimLyricsSearchAction in the
                    // lyrics menu, so title values are reachable from code outside this branch.
                    // Like most text rows, it starts at one line and can grow to ten. onMoreClick
                    // gets currentSelectionFieldState and showFieldSelectionSheetState. Every
                    // built-in more button receives this same pair, so all these rows drive one
                    // shared selection sheet through those two states.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_title),
                        value = titleValue(titleState),
                        onValueChange = titleChanged(
                            titleState = titleState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).title,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoTitle,
                        onUndo = titleUndo(
                            redoHistoryState = redoHistoryState,
                            titleState = titleState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = titleRedo(
                            redoHistoryState = redoHistoryState,
                            titleState = titleState,
                            modifiedFieldState = modifiedFieldState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = titleFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = titleClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "genre" -> {
                    // Genre row, set up like title: one to ten lines, with its own genre and
                    // canRedoGenre flags. The change handler gets isBatchEdit and KEEP, the pair
                    // that every built-in change handler receives and that the custom-field
                    // default below also uses. Undo gets originalDataState and so has access to
                    // the loaded values. Redo gets no original data, only redoHistoryState,
                    // modifiedFieldState and the live states. redoHistoryState is the single
                    // history object passed to every built-in and custom undo and redo.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_genre),
                        value = genreValue(genreState),
                        onValueChange = genreChanged(
                            genreState = genreState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).genre,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoGenre,
                        onUndo = genreUndo(
                            redoHistoryState = redoHistoryState,
                            genreState = genreState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = genreRedo(
                            redoHistoryState = redoHistoryState,
                            genreState = genreState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = genreFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = genreClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "album" -> {
                    // Album row. Its undo and redo lists leave albumState out of the run of other
                    // states, because it is already passed as the field's own argument. Each list
                    // still names all 14 built-in text states exactly once, plus four cover
                    // states. Those cover states are coverBitmapState, originalCoverBitmapState,
                    // coverChangedState and coverRemovedState. They reach every built-in undo and
                    // redo, so a change to the cover state model means editing all 28 of these
                    // calls.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_album),
                        value = albumValue(albumState),
                        onValueChange = albumChanged(
                            albumState = albumState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).album,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoAlbum,
                        onUndo = albumUndo(
                            redoHistoryState = redoHistoryState,
                            albumState = albumState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = albumRedo(
                            redoHistoryState = redoHistoryState,
                            albumState = albumState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = albumFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = albumClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "year" -> {
                    // Year row. Like rating, it passes no minLines or maxLines, so its height
                    // limits come from ModifiableMetadataField's defaults rather than the
                    // one-to-ten range of the other text rows. The year is held as a String in
                    // yearState. Nothing in this branch filters non-numeric input, so any such
                    // check would have to sit in yearChanged or in code that later reads
                    // yearState.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_year),
                        value = yearValue(yearState),
                        onValueChange = yearChanged(
                            yearState = yearState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).year,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoYear,
                        onUndo = yearUndo(
                            redoHistoryState = redoHistoryState,
                            yearState = yearState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = yearRedo(
                            redoHistoryState = redoHistoryState,
                            yearState = yearState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = yearFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        isBatchEdit = isBatchEdit,
                        onMoreClick = yearClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "composer" -> {
                    // Composer row, one to ten lines. composerState and lyricistState are separate
                    // states with separate ModifiedField flags, so this field's isModified and
                    // canRedo read only composer and canRedoComposer. In the undo call,
                    // albumArtistState is followed directly by lyricistState, because
                    // composerState is already the field's own leading argument. With named
                    // arguments, the order here need not match the factory's parameter order, but
                    // each parameter without a default must still be named.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_composer),
                        value = composerValue(composerState),
                        onValueChange = composerChanged(
                            composerState = composerState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).composer,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoComposer,
                        onUndo = composerUndo(
                            redoHistoryState = redoHistoryState,
                            composerState = composerState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = composerRedo(
                            redoHistoryState = redoHistoryState,
                            composerState = composerState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = composerFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = composerClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "copyrightInfo" -> {
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_copyright),
                        value = copyrightValue(copyrightState),
                        onValueChange = copyrightChanged(
                            copyrightState = copyrightState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).copyrightInfo,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoCopyrightInfo,
                        onUndo = copyrightUndo(
                            redoHistoryState = redoHistoryState,
                            copyrightState = copyrightState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = copyrightRedo(
                            redoHistoryState = redoHistoryState,
                            copyrightState = copyrightState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = copyrightFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = copyrightClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "rating" -> {
                    // Rating uses RatingMetadataField instead of the generic text field, but it is
                    // wired through the same factories: a String state, a change handler, undo,
                    // redo, focus and more-click. Because ratingState holds a String, whatever the
                    // rating widget displays is derived from text through ratingValue. In batch
                    // editing its change handler receives KEEP, like every text field. It passes
                    // no line limits, since the widget takes none here.
                    RatingMetadataField(
                        label = stringResource(R.string.metadata_edit_field_rating),
                        value = ratingValue(ratingState),
                        onValueChange = ratingChanged(
                            ratingState = ratingState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).rating,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoRating,
                        onUndo = ratingUndo(
                            redoHistoryState = redoHistoryState,
                            ratingState = ratingState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = ratingRedo(
                            redoHistoryState = redoHistoryState,
                            ratingState = ratingState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = ratingFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        isBatchEdit = isBatchEdit,
                        onMoreClick = ratingClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "albumArtist" -> {
                    // Album artist row, kept separate from artist through its own albumArtist and
                    // canRedoAlbumArtist flags, with one to ten lines. albumArtistUndo and
                    // albumArtistRedo are handed every other built-in state and the cover states.
                    // From this call site alone, nothing limits them to changing only this field;
                    // what they actually write is decided inside those factories. The focus and
                    // more-click wiring is the same as in the other rows.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_album_artist),
                        value = albumArtistValue(albumArtistState),
                        onValueChange = albumArtistChanged(
                            albumArtistState = albumArtistState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).albumArtist,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoAlbumArtist,
                        onUndo = albumArtistUndo(
                            redoHistoryState = redoHistoryState,
                            albumArtistState = albumArtistState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = albumArtistRedo(
                            redoHistoryState = redoHistoryState,
                            albumArtistState = albumArtistState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = albumArtistFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = albumArtistClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "artist" -> {
                    // Artist row. artistState is also read outside this branch. openTimingClicked
                    // receives it, and OpenVerbatimLyricsSearchAction is built from titleState and
                    // artistState together with KEEP, so the lyrics search action depends on both
                    // the title and artist values. Like every row, the focus handler gets this
                    // item's index, so focusing the field works with its list position rather than
                    // a field identity.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_artist),
                        value = artistValue(artistState),
                        onValueChange = artistChanged(
                            artistState = artistState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).artist,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoArtist,
                        onUndo = artistUndo(
                            redoHistoryState = redoHistoryState,
                            artistState = artistState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = artistRedo(
                            redoHistoryState = redoHistoryState,
                            artistState = artistState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = artistFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = artistClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "lyricist" -> {
                    // Lyricist row with its own lyricist and canRedoLyricist flags, shown wherever
                    // "lyricist" appears in items. As in each built-in branch, modifiedFieldsOf is
                    // called twice, once for the isModified flag and once for the canRedo flag, on
                    // every composition of this item. Both calls read the same modifiedFieldState
                    // holder.
                    ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_lyricist),
                        value = lyricistValue(lyricistState),
                        onValueChange = lyricistChanged(
                            lyricistState = lyricistState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).lyricist,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoLyricist,
                        onUndo = lyricistUndo(
                            redoHistoryState = redoHistoryState,
                            lyricistState = lyricistState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = lyricistRedo(
                            redoHistoryState = redoHistoryState,
                            lyricistState = lyricistState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            lyricsState = lyricsState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = lyricistFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreClick = lyricistClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                }

                "lyrics" -> {
                    // The lyrics item wraps its field and the dropdown menu in one Column. Both
                    // therefore belong to a single list item, and the menu is composed next to the
                    // field whose icon opens it. Top arrangement and Start alignment are the same
                    // as Column's defaults. In batch editing the Column holds only the field,
                    // because the menu below is skipped.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // Besides the common wiring, the lyrics field has a second button.
                        // onMoreIconClick is given only showLyricsMoreMenuState, and
                        // moreMenuAnchor only lyricsMoreMenuAnchorState. The same two states drive
                        // the dropdown below through expanded and anchorPosition. showMoreIcon is
                        // false in batch editing, the same condition under which the menu is not
                        // composed, so the icon and the menu appear together. onMoreClick still
                        // opens the shared field-selection sheet, so this row has two separate
                        // more actions.
                        ModifiableMetadataField(
                        label = stringResource(R.string.metadata_edit_field_lyrics),
                        value = lyricsValue(lyricsState),
                        onValueChange = lyricsChanged(
                            lyricsState = lyricsState,
                            isBatchEdit = isBatchEdit,
                            KEEP = KEEP,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState
                        ),
                        isModified = modifiedFieldsOf(modifiedFieldState).lyrics,
                        canRedo = modifiedFieldsOf(modifiedFieldState).canRedoLyrics,
                        onUndo = lyricsUndo(
                            redoHistoryState = redoHistoryState,
                            lyricsState = lyricsState,
                            originalDataState = originalDataState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onRedo = lyricsRedo(
                            redoHistoryState = redoHistoryState,
                            lyricsState = lyricsState,
                            modifiedFieldState = modifiedFieldState,
                            titleState = titleState,
                            artistState = artistState,
                            albumState = albumState,
                            yearState = yearState,
                            trackNumberState = trackNumberState,
                            discNumberState = discNumberState,
                            genreState = genreState,
                            albumArtistState = albumArtistState,
                            composerState = composerState,
                            lyricistState = lyricistState,
                            ratingState = ratingState,
                            commentState = commentState,
                            copyrightState = copyrightState,
                            coverBitmapState = coverBitmapState,
                            originalCoverBitmapState = originalCoverBitmapState,
                            coverChangedState = coverChangedState,
                            coverRemovedState = coverRemovedState
                        ),
                        onFocus = lyricsFocused(
                            coroutineScope = coroutineScope,
                            lazyListState = lazyListState,
                            index = index
                        ),
                        minLines = 1,
                        maxLines = 10,
                        isBatchEdit = isBatchEdit,
                        onMoreIconClick = lyricsMoreMenuOpened(
                            showLyricsMoreMenuState = showLyricsMoreMenuState
                        ),
                        moreMenuAnchor = lyricsMoreMenuAnchorChanged(
                            lyricsMoreMenuAnchorState = lyricsMoreMenuAnchorState
                        ),
                        showMoreIcon = !isBatchEdit,
                        onMoreClick = lyricsClicked(
                            currentSelectionFieldState = currentSelectionFieldState,
                            showFieldSelectionSheetState = showFieldSelectionSheetState
                        )
                    )
                        // The menu is composed only outside batch editing. isBatchEdit is a val,
                        // so every isBatchEdit argument passed to the menu actions inside this
                        // block is always false. No batch-only path in those factories can be
                        // reached from this menu, although KEEP is still passed to them.
                        if (!isBatchEdit) {
                            // The menu has seven top-level entries; the last opens a submenu of
                            // four format conversions. The "ELRC" and "TTML" labels are literal
                            // text rather than string resources. expanded and onDismissRequest
                            // both go through showLyricsMoreMenuState. Open timing receives all 14
                            // text states, enabledFields, customFieldValues and two dialog states.
                            // The text-transform actions each get lyricsState, context, the error
                            // states, KEEP, modifiedFieldState and originalDataState. If the
                            // anchor state is null, the menu falls back to MenuAnchorPosition(0f,
                            // 0f).
                            CustomDropdownMenu(
                                expanded = lyricsMoreMenuShown(
                                    showLyricsMoreMenuState = showLyricsMoreMenuState
                                ),
                                onDismissRequest = lyricsMoreMenuDismissed(
                                    showLyricsMoreMenuState = showLyricsMoreMenuState
                                ),
                                items = listOf(
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_open_timing),
                                        action = openTimingClicked(
                                            isBatchEdit = isBatchEdit,
                                            enabledFields = enabledFields,
                                            KEEP = KEEP,
                                            customFieldValues = customFieldValues,
                                            titleState = titleState,
                                            artistState = artistState,
                                            albumState = albumState,
                                            yearState = yearState,
                                            trackNumberState = trackNumberState,
                                            discNumberState = discNumberState,
                                            genreState = genreState,
                                            albumArtistState = albumArtistState,
                                            composerState = composerState,
                                            lyricistState = lyricistState,
                                            ratingState = ratingState,
                                            commentState = commentState,
                                            copyrightState = copyrightState,
                                            lyricsState = lyricsState,
                                            modifiedFieldState = modifiedFieldState,
                                            showLyricsEditConfirmDialogState = showLyricsEditConfirmDialogState,
                                            showLyricsSelectionSheetState = showLyricsSelectionSheetState
                                        )
                                    ),
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_fetch_lyrics),
                                        action = OpenVerbatimLyricsSearchAction(onOpenVerbatimLyricsSearch, KEEP, titleState, artistState)
                                    ),
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_shift_timestamp),
                                        action = shiftTimestampClicked(
                                            showShiftTimestampDialogState = showShiftTimestampDialogState
                                        )
                                    ),
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_convert_simplified),
                                        action = convertSimplifiedClicked(
                                            lyricsState = lyricsState,
                                            isBatchEdit = isBatchEdit,
                                            KEEP = KEEP,
                                            modifiedFieldState = modifiedFieldState,
                                            originalDataState = originalDataState,
                                            context = context,
                                            errorMessageState = errorMessageState,
                                            showErrorDialogState = showErrorDialogState
                                        )
                                    ),
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_remove_empty_lines),
                                        action = removeEmptyLinesClicked(
                                            lyricsState = lyricsState,
                                            isBatchEdit = isBatchEdit,
                                            KEEP = KEEP,
                                            modifiedFieldState = modifiedFieldState,
                                            originalDataState = originalDataState,
                                            context = context,
                                            errorMessageState = errorMessageState,
                                            showErrorDialogState = showErrorDialogState
                                        )
                                    ),
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_format_timestamp),
                                        action = formatTimestampClicked(
                                            context = context,
                                            lyricsState = lyricsState,
                                            errorMessageState = errorMessageState,
                                            showErrorDialogState = showErrorDialogState,
                                            isBatchEdit = isBatchEdit,
                                            KEEP = KEEP,
                                            modifiedFieldState = modifiedFieldState,
                                            originalDataState = originalDataState
                                        )
                                    ),
                                    MenuItem(
                                        text = stringResource(R.string.metadata_edit_menu_convert_lyrics_format),
                                        subItems = listOf(
                                            MenuItem(
                                                text = stringResource(R.string.ml_music_library_lrc_word),
                                                action = convertToLrcWordClicked(
                                                    context = context,
                                                    lyricsState = lyricsState,
                                                    errorMessageState = errorMessageState,
                                                    showErrorDialogState = showErrorDialogState,
                                                    isBatchEdit = isBatchEdit,
                                                    KEEP = KEEP,
                                                    modifiedFieldState = modifiedFieldState,
                                                    originalDataState = originalDataState
                                                )
                                            ),
                                            MenuItem(
                                                text = stringResource(R.string.ml_music_library_lrc_line),
                                                action = convertToLrcLineClicked(
                                                    context = context,
                                                    lyricsState = lyricsState,
                                                    errorMessageState = errorMessageState,
                                                    showErrorDialogState = showErrorDialogState,
                                                    isBatchEdit = isBatchEdit,
                                                    KEEP = KEEP,
                                                    modifiedFieldState = modifiedFieldState,
                                                    originalDataState = originalDataState
                                                )
                                            ),
                                            MenuItem(
                                                text = "ELRC",
                                                action = convertToElrcClicked(
                                                    context = context,
                                                    lyricsState = lyricsState,
                                                    errorMessageState = errorMessageState,
                                                    showErrorDialogState = showErrorDialogState,
                                                    isBatchEdit = isBatchEdit,
                                                    KEEP = KEEP,
                                                    modifiedFieldState = modifiedFieldState,
                                                    originalDataState = originalDataState
                                                )
                                            ),
                                            MenuItem(
                                                text = "TTML",
                                                action = convertToTtmlClicked(
                                                    context = context,
                                                    lyricsState = lyricsState,
                                                    errorMessageState = errorMessageState,
                                                    showErrorDialogState = showErrorDialogState,
                                                    isBatchEdit = isBatchEdit,
                                                    KEEP = KEEP,
                                                    modifiedFieldState = modifiedFieldState,
                                                    originalDataState = originalDataState
                                                )
                                            )
                                        )
                                    )
                                ),
                                anchorPosition = lyricsMoreMenuAnchorValue(
                                    lyricsMoreMenuAnchorState = lyricsMoreMenuAnchorState
                                ) ?: MenuAnchorPosition(0f, 0f)
                            )
                        }
                    }
                }

                else -> {
                    // Keys that are not built-in fields are shown only if they name a custom field
                    if (isCustomMetadataFieldKey(fieldKey)) {
                        // The name derived here, not the list key, indexes customFieldValues,
                        // originalCustomFieldValues and the customFields and canRedoCustomFields
                        // maps. If two list keys yield the same name, they share one value, one
                        // modified flag and one redo entry, and editing either row changes both.
                        val fieldName = customMetadataFieldNameFromKey(fieldKey)
                        // The label is computed from the derived name and passed as-is. Built-in
                        // rows instead take their labels from string resources, so a custom
                        // field's label is not localized through resources here.
                        val fieldLabel = customMetadataFieldDisplayLabel(fieldName)
                        // Seeds a missing entry before the field reads it. The write happens at
                        // most once per name, because afterwards containsKey is true and later
                        // compositions skip it. An existing entry is left alone, even an empty
                        // string, so values loaded before this row first appears are kept. For
                        // example, in batch editing a name with no entry is stored as KEEP; in
                        // single editing it is stored as "".
                        if (!customFieldValues.containsKey(fieldName)) {
                            // The seeded default matches the fallback for value just below, so the
                            // shown text is the same before and after this write takes effect.
                            // Only customFieldValues is written here; originalCustomFieldValues is
                            // left as it is.
                            customFieldValues[fieldName] = if (isBatchEdit) KEEP else ""
                        }
                        // Custom field row, at most four lines, marked with isCustomField. Its
                        // handlers take fieldName plus the shared map instead of a dedicated
                        // state. Undo gets originalCustomFieldValues but none of the built-in or
                        // cover states, and redo gets neither. The modified and redo lookups
                        // compare with true, so a name missing from customFields or
                        // canRedoCustomFields reads as null: the field shows as unmodified and
                        // redo is disabled. onMoreClick also receives fieldName, which the
                        // built-in more handlers do not.
                        ModifiableMetadataField(
                            label = fieldLabel,
                            value = customFieldValues[fieldName] ?: if (isBatchEdit) KEEP else "",
                            onValueChange = customFieldChanged(
                                customFieldValues = customFieldValues,
                                fieldName = fieldName,
                                isBatchEdit = isBatchEdit,
                                KEEP = KEEP,
                                originalCustomFieldValues = originalCustomFieldValues,
                                modifiedFieldState = modifiedFieldState
                            ),
                            isModified = modifiedFieldsOf(modifiedFieldState).customFields[fieldName] == true,
                            canRedo = modifiedFieldsOf(modifiedFieldState).canRedoCustomFields[fieldName] == true,
                            onUndo = customFieldUndo(
                                originalCustomFieldValues = originalCustomFieldValues,
                                fieldName = fieldName,
                                customFieldValues = customFieldValues,
                                redoHistoryState = redoHistoryState,
                                modifiedFieldState = modifiedFieldState
                            ),
                            onRedo = customFieldRedo(
                                fieldName = fieldName,
                                redoHistoryState = redoHistoryState,
                                customFieldValues = customFieldValues,
                                modifiedFieldState = modifiedFieldState
                            ),
                            onFocus = customFieldFocused(
                                coroutineScope = coroutineScope,
                                lazyListState = lazyListState,
                                index = index
                            ),
                            minLines = 1,
                            maxLines = 4,
                            isBatchEdit = isBatchEdit,
                            isCustomField = true,
                            onMoreClick = customFieldClicked(
                                fieldName = fieldName,
                                currentSelectionFieldState = currentSelectionFieldState,
                                showFieldSelectionSheetState = showFieldSelectionSheetState
                            )
                        )
                    }
                }
            }
        }
    }
}
