/*
 * Turns a genre redo into a () -> Unit callback; invoking it passes the redo history, modified
 * flags, all tag field states and the cover states to redoField, keyed by "genre".
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * Only the key string passed on differs from the album-artist and title redo actions; the list of
 * held states is identical.
 */
class RedoGenreAction(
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

        // Many parameters share the type MutableState<String>, so a reordering here would compile
        // yet feed the wrong field.
        redoField(
            redoHistory, title, modifiedField, artist, album, year, trackNumber, discNumber, genre, albumArtist, composer,
            lyricist, rating, comment, copyright, lyrics, coverBitmap, originalCoverBitmap, coverChanged,
            coverRemoved, "genre"
        )

    }
}
