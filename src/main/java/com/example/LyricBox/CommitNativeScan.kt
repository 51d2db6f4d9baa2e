/*
 * Copies the merged scan result into the shared audio list in chunks of 200, suspending between
 * chunks. It then stores the sync time in preferences and reports a summary through onComplete.
 * The added, removed and updated counts come from Ref.IntRef holders that the caller fills before
 * this runs.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.yield

internal suspend fun commitNativeScan(
    audioFiles: MutableList<AudioFile>,
    mergedList: List<AudioFile>,
    prefs: SharedPreferences,
    onComplete: (ScanSummary) -> Unit,
    addedCount: Ref.IntRef,
    removedCount: Ref.IntRef,
    updatedCount: Ref.IntRef
) {
    audioFiles.clear()
    if (mergedList.isNotEmpty()) {
        var i = 0
        while (true) {
            // With 450 items the chunks are 0–200, 200–400 and 400–450. The loop breaks after the
            // last chunk, so there is no yield at the end.
            val end = min(i + 200, mergedList.size)
            audioFiles.addAll(mergedList.subList(i, end))
            if (end >= mergedList.size) {
                break
            }
            // Suspend between chunks so other work can run
            yield()
            i = end
        }
    }
    // The timestamp is written before onComplete runs, and the summary total is the size of the
    // list after copying.
    prefs.edit().putLong("lastNativeMediaSyncAt", System.currentTimeMillis()).apply()
    onComplete(
        ScanSummary(
            audioFiles.size,
            addedCount.element,
            removedCount.element,
            updatedCount.element
        )
    )
}
