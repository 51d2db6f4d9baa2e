/*
 * Sends the final batch lyric match result, unless the job was cancelled, using the current values
 * of the shared counters.
 */
package com.example.LyricBox

import kotlin.jvm.internal.Ref

internal fun completeBatchLyricsMatch(
    isCancelled: () -> Boolean,
    onComplete: (BatchLyricMatchResult) -> Unit,
    items: List<BatchLyricMatchItem>,
    matchedCount: Ref.IntRef,
    successCount: Ref.IntRef,
    total: Int
) {
    if (!isCancelled()) {
        // The last field is total minus successes, e.g. 10 items with 7 successes gives 3.
        onComplete(
            BatchLyricMatchResult(
                items,
                matchedCount.element,
                successCount.element,
                total - successCount.element
            )
        )
    }
}
