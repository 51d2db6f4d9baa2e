/*
 * Redoes the last lyricist change. It hands redoField the redo history, every tag's state holder,
 * the cover states and the key "lyricist". The action holds no logic of its own. It is built once
 * with references to shared MutableState objects, and each invoke passes those same references on.
 * Whatever redoField writes therefore lands in the states its creator owns. Any new tag state
 * added to redoField must also be threaded through this constructor.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * 重做歌词作者
 */
class RedoLyricistAction(
    private val redoHistoryState: MutableState<RedoHistory>,
    private val titleState: MutableState<String>,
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
    private val coverBitmapState: MutableState<Bitmap?>,
    private val originalCoverBitmapState: MutableState<Bitmap?>,
    private val coverChangedState: MutableState<Boolean>,
    private val coverRemovedState: MutableState<Boolean>
) : () -> Unit {
    /**
     * All twenty state holders are forwarded on every call, not just lyricistState. The field key
     * is the only argument that differs from RedoRatingAction.
     */
    override fun invoke() {
        // Most parameters share the type MutableState<String>. Named arguments keep them matched,
        // since two swapped positional states would still compile.
        redoField(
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
            coverRemovedState = coverRemovedState,
            field = "lyricist"
        )
    }
}
