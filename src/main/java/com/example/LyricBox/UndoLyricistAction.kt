/*
 * A zero-argument callback that undoes the lyricist field. It captures the original data, the redo
 * history, the ModifiedField state, a text state for each tag field and the cover bitmap, original
 * bitmap, changed and removed states. On each call it passes all of them, in a fixed order, to
 * undoField along with the name "lyricist". The class holds no logic, so undoField is the one
 * place that decides what undoing a field means.
 */
package com.example.LyricBox

internal class UndoLyricistAction(
    private val originalDataState: androidx.compose.runtime.MutableState<OriginalData?>,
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
        // Only this string differs from UndoComposerAction, which captures and forwards the same
        // state holders but names "composer"; undoField receives the string as its last argument.
        val fieldName = "lyricist"
        // Arguments are positional and most share the type MutableState<String>, so two swapped
        // entries would still compile but act on the wrong field; this order must match
        // undoField's parameters, beginning with originalDataState.
        undoField(
            originalDataState,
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
