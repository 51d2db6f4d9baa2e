/*
 * Reports batch match progress, taking the completed count from the shared matched counter.
 */
package com.example.LyricBox

import kotlin.jvm.internal.Ref

internal fun reportBatchMatchProgress(
    onProgress: (completed: Int, total: Int) -> Unit,
    matchedCount: Ref.IntRef,
    total: Int
) {
    onProgress(matchedCount.element, total)
}
