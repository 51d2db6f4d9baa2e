/*
 * Finishes a folder scan by replacing the shared audio list with the merged result. It then saves
 * the scanned folders under lastScannedFolders and reports the counts. The list is cleared first
 * and refilled in chunks of 200, yielding between chunks, so code that runs during those yields
 * sees a partly filled list.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.jvm.internal.Ref

internal class FolderScanCompletion(
    private val audioFiles: MutableList<AudioFile>,
    private val mergedList: List<AudioFile>,
    private val addedCount: Ref.IntRef,
    private val removedCount: Ref.IntRef,
    private val updatedCount: Ref.IntRef,
    private val prefs: SharedPreferences,
    private val folders: Set<String>,
    private val onComplete: (ScanSummary) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        audioFiles.clear()
        if (mergedList.isNotEmpty()) {
            val chunkSize = 200
            var index = 0
            // For example, 450 items go in as 0–200, 200–400 and 400–450, with two yields and none
            // after the last chunk.
            while (index < mergedList.size) {
                val end = minOf(index + chunkSize, mergedList.size)
                audioFiles.addAll(mergedList.subList(index, end))
                // Give other coroutines a turn between chunks
                if (end < mergedList.size) {
                    yield()
                }
                index = end
            }
        }

        prefs.edit().putStringSet("lastScannedFolders", folders).apply()
        // totalCount is read after the refill, so it equals the merged list's size.
        onComplete(
            ScanSummary(
                totalCount = audioFiles.size,
                addedCount = addedCount.element,
                removedCount = removedCount.element,
                updatedCount = updatedCount.element
            )
        )
    }
}
