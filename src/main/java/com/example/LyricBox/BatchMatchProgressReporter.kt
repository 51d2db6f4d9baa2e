/*
 * Sends matchedCount and the fixed total to onProgress, using the counter's value at the moment
 * this runs.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

private class BatchMatchProgressReporter(
    private val onProgress: (Int, Int) -> Unit,
    private val matchedCount: Ref.IntRef,
    private val total: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onProgress(matchedCount.element, total)
    }
}
