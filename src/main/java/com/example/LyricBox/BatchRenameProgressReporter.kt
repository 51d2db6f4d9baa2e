/*
 * Reports rename progress as a one-based position, so index 0 of 5 items reports (1, 5).
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

private class BatchRenameProgressReporter(
    private val index: Int,
    private val previewItems: List<RenamePreviewItem>,
    private val onProgress: (Int, Int) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onProgress(index + 1, previewItems.size)
    }
}
