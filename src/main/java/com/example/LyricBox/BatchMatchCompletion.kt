/*
 * Reports a finished batch match unless it was cancelled, in which case onComplete is never
 * called.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

private class BatchMatchCompletion(
    private val items: List<BatchMatchItem>,
    private val total: Int,
    private val matchedCount: Ref.IntRef,
    private val successCount: Ref.IntRef,
    private val isCancelled: () -> Boolean,
    private val onComplete: (BatchMatchResult) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!isCancelled()) {
            val matched = successCount.element
            // failed is the constructor total minus successes, while the result's total is
            // matchedCount; for example, total 10 with successCount 7 gives failed 3.
            onComplete(
                BatchMatchResult(
                    items = items,
                    total = matchedCount.element,
                    success = matched,
                    failed = total - matched
                )
            )
        }
    }
}
