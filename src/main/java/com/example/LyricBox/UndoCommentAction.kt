/*
 * Undoes the comment field by passing originalData, the redo history, every field's state holder,
 * the cover states and the key "comment" on to undoField, and it holds no state of its own.
 */
package com.example.LyricBox

import android.graphics.Bitmap

/**
 * Unlike RedoCommentAction, it also takes originalData, which goes first in the call; as a () ->
 * Unit it can serve directly as a no-argument callback.
 */
class UndoCommentAction(private val originalData: androidx.compose.runtime.MutableState<OriginalData?>, private val redoHistory: androidx.compose.runtime.MutableState<RedoHistory>, private val title: androidx.compose.runtime.MutableState<String>, private val modifiedField: androidx.compose.runtime.MutableState<com.example.LyricBox.ModifiedField>, private val artist: androidx.compose.runtime.MutableState<String>, private val album: androidx.compose.runtime.MutableState<String>, private val year: androidx.compose.runtime.MutableState<String>, private val trackNumber: androidx.compose.runtime.MutableState<String>, private val discNumber: androidx.compose.runtime.MutableState<String>, private val genre: androidx.compose.runtime.MutableState<String>, private val albumArtist: androidx.compose.runtime.MutableState<String>, private val composer: androidx.compose.runtime.MutableState<String>, private val lyricist: androidx.compose.runtime.MutableState<String>, private val rating: androidx.compose.runtime.MutableState<String>, private val comment: androidx.compose.runtime.MutableState<String>, private val copyright: androidx.compose.runtime.MutableState<String>, private val lyrics: androidx.compose.runtime.MutableState<String>, private val coverBitmap: androidx.compose.runtime.MutableState<Bitmap?>, private val originalCoverBitmap: androidx.compose.runtime.MutableState<Bitmap?>, private val coverChanged: androidx.compose.runtime.MutableState<Boolean>, private val coverRemoved: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The arguments are positional and many have the same type MutableState<String>, so their
        // order must match undoField's parameters; swapping two would still compile but would
        // change the wrong field.
        undoField(originalData, redoHistory, title, modifiedField, artist, album, year, trackNumber, discNumber, genre, albumArtist, composer, lyricist, rating, comment, copyright, lyrics, coverBitmap, originalCoverBitmap, coverChanged, coverRemoved, "comment")
    }
}
