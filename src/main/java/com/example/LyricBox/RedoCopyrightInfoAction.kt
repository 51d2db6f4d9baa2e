package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * Unlike the undo action, this takes no originalData holder. redoField receives only the redo
 * history plus the field and cover state.
 */
internal class RedoCopyrightInfoAction(
    private val redoHistory: MutableState<RedoHistory>,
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
) : Function0<Unit> {
    override fun invoke() {
        // Keep the argument order in step with redoField. The String holders are interchangeable
        // to the compiler, so a mix-up goes unnoticed.
        redoField(redoHistory, title, modifiedField, artist, album, year, trackNumber, discNumber, genre, albumArtist, composer, lyricist, rating, comment, copyright, lyrics, coverBitmap, originalCoverBitmap, coverChanged, coverRemoved, "copyrightInfo")
    }
}
