/*
 * Turns lyric timeline formatting into a callback that takes no arguments. It hands the captured
 * context and state holders to formatLyricsTimeline each time it runs.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState

internal class FormatLyricsTimelineAction(
    private val context: Context,
    private val lyrics: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : Function0<Unit> {
    override fun invoke() {
        // The arguments follow formatLyricsTimeline's own order, with context first and the
        // batch-edit values last, which differs from the sibling lyrics actions.
        formatLyricsTimeline(context, lyrics, errorMessage, showErrorDialog, isBatchEdit, keep, modifiedField, originalData)
    }
}
