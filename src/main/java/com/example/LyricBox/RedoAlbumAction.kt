/*
 * Zero-argument callback that forwards the editor's shared tag, lyrics and cover states to
 * redoField with the key "album". It keeps no state of its own beyond these references, so
 * whatever redoField writes goes into the same MutableState objects the caller holds and reads.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class RedoAlbumAction(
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
        // Most arguments share the type MutableState<String>, so swapping two of them still
        // compiles but would hand redoField the wrong field; keep this order matched to
        // redoField's parameter list.
        redoField(redoHistory,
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
            "album")
    }
}
