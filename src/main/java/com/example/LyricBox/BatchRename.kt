/*
 * Starts a batch rename by marking it as running and resetting progress. It then passes fixed
 * snapshots of the preview list and config to performBatchRename.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun runBatchRename(
    context: Context,
    isRenaming: MutableState<Boolean>,
    previewItems: MutableState<List<RenamePreviewItem>>,
    progress: MutableState<Pair<Int, Int>>,
    config: MutableState<RenameConfig>,
    result: MutableState<RenameResult?>,
    showResult: MutableState<Boolean>
) {
    isRenaming.value = true
    // Progress starts at zero out of the preview count, for example 0 to 12 for twelve items.
    progress.value = 0 to previewItems.value.size
    // Values are captured once, so later edits to the state do not change a rename that is already
    // running.
    val previewItemsSnapshot = previewItems.value
    val configSnapshot = config.value
    performBatchRename(
        context = context,
        previewItems = previewItemsSnapshot,
        config = configSnapshot,
        onProgress = { current, total -> setBatchProgress(progress, current, total) },
        onComplete = DispatchingFunction1(isRenaming, result, showResult, 1)
    )
}
