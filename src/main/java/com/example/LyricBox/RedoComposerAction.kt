/*
 * A zero-argument callback that redoes the composer field. It captures the redo history, the
 * ModifiedField state, one text state for each tag field and the four cover states. On each call
 * it hands all of them, with the name "composer", to redoField. It does no work of its own, so a
 * single redoField can serve any field, selected by name.
 */
package com.example.LyricBox

internal class RedoComposerAction(
    private val redoHistoryState: androidx.compose.runtime.MutableState<RedoHistory>,
    private val titleState: androidx.compose.runtime.MutableState<String>,
    private val modifiedFieldState: androidx.compose.runtime.MutableState<ModifiedField>,
    private val artistState: androidx.compose.runtime.MutableState<String>,
    private val albumState: androidx.compose.runtime.MutableState<String>,
    private val yearState: androidx.compose.runtime.MutableState<String>,
    private val trackNumberState: androidx.compose.runtime.MutableState<String>,
    private val discNumberState: androidx.compose.runtime.MutableState<String>,
    private val genreState: androidx.compose.runtime.MutableState<String>,
    private val albumArtistState: androidx.compose.runtime.MutableState<String>,
    private val composerState: androidx.compose.runtime.MutableState<String>,
    private val lyricistState: androidx.compose.runtime.MutableState<String>,
    private val ratingState: androidx.compose.runtime.MutableState<String>,
    private val commentState: androidx.compose.runtime.MutableState<String>,
    private val copyrightState: androidx.compose.runtime.MutableState<String>,
    private val lyricsState: androidx.compose.runtime.MutableState<String>,
    private val coverBitmapState: androidx.compose.runtime.MutableState<android.graphics.Bitmap?>,
    private val originalCoverBitmapState: androidx.compose.runtime.MutableState<android.graphics.Bitmap?>,
    private val coverChangedState: androidx.compose.runtime.MutableState<Boolean>,
    private val coverRemovedState: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The field name is the only value fixed by this class. Unlike UndoComposerAction, no
        // originalDataState is captured, so the argument list starts at redoHistoryState.
        val fieldName = "composer"
        // Arguments are positional and most are MutableState<String>, so swapping two of them
        // would still compile but hand redoField the wrong field's state; the order must match
        // redoField's parameter list exactly.
        redoField(
            redoHistoryState,
            titleState,
            modifiedFieldState,
            artistState,
            albumState,
            yearState,
            trackNumberState,
            discNumberState,
            genreState,
            albumArtistState,
            composerState,
            lyricistState,
            ratingState,
            commentState,
            copyrightState,
            lyricsState,
            coverBitmapState,
            originalCoverBitmapState,
            coverChangedState,
            coverRemovedState,
            fieldName
        )
    }
}
