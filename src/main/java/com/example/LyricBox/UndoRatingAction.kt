/*
 * Undoes the last rating change. It forwards originalDataState, the redo history, every tag's
 * state holder, the cover states and the key "rating" to undoField. Among these actions it alone
 * also takes originalDataState, the loaded original values. The class keeps no state of its own.
 * Each invoke passes the same MutableState references captured at construction, so undoField's
 * writes reach the caller's state.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * 撤销评级
 */
class UndoRatingAction(
    private val originalDataState: MutableState<OriginalData?>,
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
     * Twenty-one holders are forwarded here: the twenty that the redo actions pass, plus
     * originalDataState first. Only the "rating" key ties this call to the rating tag.
     */
    override fun invoke() {
        // Named arguments keep the long run of same-typed MutableState<String> parameters matched
        // to the right tags. A positional swap would still compile.
        undoField(
            originalDataState = originalDataState,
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
            field = "rating"
        )
    }
}
