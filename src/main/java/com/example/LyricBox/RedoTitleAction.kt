/*
 * Exposes a title redo as a callable with no arguments: it keeps references to the editor's redo
 * history, modified flags, tag fields and cover state, and on invoke forwards all of them to
 * redoField under the key "title".
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * The held states are references to the editor's own holders, so the redo affects the same values
 * the editor displays.
 */
class RedoTitleAction(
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
) : () -> Unit {

    override fun invoke() {

        // Argument order mirrors redoField's parameters; keep it aligned when either changes.
        redoField(
            redoHistory, title, modifiedField, artist, album, year, trackNumber, discNumber, genre, albumArtist, composer,
            lyricist, rating, comment, copyright, lyrics, coverBitmap, originalCoverBitmap, coverChanged,
            coverRemoved, "title"
        )

    }
}
