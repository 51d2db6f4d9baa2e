/*
 * Decides what happens when lyric timing is requested. It passes the batch flag, enabled fields,
 * keep, every tag state and the modified state to hasUnsavedChanges. When that returns true, the
 * confirm dialog is shown. Otherwise openLyricTimingByPreference is called with the
 * selection-sheet state. Only state references are held, so each invoke sees the values current at
 * that moment.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class UnsavedChangesCheckAction(
    private val isBatchEdit: Boolean,
    private val enabledFields: List<String>,
    private val keep: String,
    private val customFieldValues: SnapshotStateMap<String, String>,
    private val title: MutableState<String>,
    private val artist: MutableState<String>,
    private val album: MutableState<String>,
    private val year: MutableState<String>,
    private val trackNumber: MutableState<String>,
    private val discNumber: MutableState<String>,
    private val genre: MutableState<String>,
    private val albumArtist: MutableState<String>,
    private val composer: MutableState<String>,
    private val lyricist: MutableState<String>,
    private val rating: MutableState<String>,
    private val comment: MutableState<String>,
    private val copyright: MutableState<String>,
    private val lyrics: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val showLyricsEditConfirmDialog: MutableState<Boolean>,
    private val showLyricsSelectionSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The arguments follow hasUnsavedChanges' parameter order. Most tag states share the type
        // MutableState<String>, so swapping two of them still compiles but checks the wrong
        // fields.
        if (com.example.LyricBox.hasUnsavedChanges(
                isBatchEdit,
                enabledFields,
                keep,
                customFieldValues,
                title,
                artist,
                album,
                year,
                trackNumber,
                discNumber,
                genre,
                albumArtist,
                composer,
                lyricist,
                rating,
                comment,
                copyright,
                lyrics,
                modifiedField
            )
        ) {
            // Only the dialog flag is set in this branch, and the selection-sheet state is left
            // untouched.
            com.example.LyricBox.setLyricsEditConfirmDialogVisible(
                showLyricsEditConfirmDialog,
                true
            )
        } else {
            openLyricTimingByPreference(showLyricsSelectionSheet)
        }
    }
}
