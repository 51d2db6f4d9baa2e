/*
 * Turns lyric edits into a callback that takes one string and forwards each new text, together
 * with the batch-edit context, to updateLyricsWithModifiedState.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class UpdateLyricsAction(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val lyrics: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        // The incoming text s goes last, after the state holders.
        updateLyricsWithModifiedState(isBatchEdit, keep, lyrics, modifiedField, originalData, s)
    }
}
