/*
 * Hands a finished rename result unchanged to its completion callback when invoked.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

private class BatchRenameCompletion(
    private val result: RenameResult,
    private val onComplete: (RenameResult) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onComplete(result)
    }
}
