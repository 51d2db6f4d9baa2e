/*
 * Turns empty-line removal from lyrics into a callback that takes no arguments. It captures the
 * editor's state holders and gives all of them to deleteLyricsEmptyLines each time it runs.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState

internal class DeleteLyricsEmptyLinesAction(
    private val lyrics: MutableState<String>,
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>,
    private val context: Context,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * The same MutableState references go out on every call, so any write lands in state the
     * caller already observes.
     */
    override fun invoke() {
        deleteLyricsEmptyLines(lyrics, isBatchEdit, keep, modifiedField, originalData, context, errorMessage, showErrorDialog)
    }
}
