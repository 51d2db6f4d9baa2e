/*
 * Zero-argument callback for the year field that forwards originalData, redoHistory and all shared
 * tag, lyrics and cover states to undoField with the key "year". Because only MutableState
 * references are stored, any change undoField makes is seen by every reader of those states
 * without further work here.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class UndoYearAction(
    private val originalData: MutableState<OriginalData?>,
    private val redoHistory: MutableState<com.example.LyricBox.RedoHistory>,
    private val title: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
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
    private val coverBitmap: MutableState<Bitmap?>,
    private val originalCoverBitmap: MutableState<Bitmap?>,
    private val coverChanged: MutableState<Boolean>,
    private val coverRemoved: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        // Argument order must stay aligned with undoField's parameters: the String states are
        // indistinguishable by type, so a misplaced one would not be caught at compile time and
        // the wrong field would change.
        undoField(originalData,
            redoHistory,
            title,
            modifiedField,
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
            coverBitmap,
            originalCoverBitmap,
            coverChanged,
            coverRemoved,
            "year")
    }
}
