/*
 * Builds a rename preview for the selected files while isRenaming is raised, then stores the
 * preview items and shows the preview.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun musicLibraryScreenBatchRenamePreview(
    context: Context,
    selectedFiles: List<AudioFile>,
    config: RenameConfig,
    isRenaming: MutableState<Boolean>,
    batchRenamePreviewItems: MutableState<List<RenamePreviewItem>>,
    showBatchRenamePreview: MutableState<Boolean>
) {
    isRenaming.value = true
    // Runs between the two isRenaming writes, so the busy flag covers the whole preview build.
    val items = generateRenamePreview(context, selectedFiles, config)
    batchRenamePreviewItems.value = items
    isRenaming.value = false
    showBatchRenamePreview.value = true
}
