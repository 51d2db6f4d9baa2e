/*
 * Ends a batch rename on shared Compose state; the result is stored before the show flag rises, so
 * its display finds it set.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal object MusicLibraryBatchRenameHandler {
    /** The rename is over: the busy flag drops and the outcome shows. */
    fun onBatchRenameFinished(
        isRenaming: MutableState<Boolean>,
        result: MutableState<RenameResult?>,
        showResult: MutableState<Boolean>,
        batchResult: RenameResult
    ) {
        isRenaming.value = false
        result.value = batchResult
        showResult.value = true
    }
}
