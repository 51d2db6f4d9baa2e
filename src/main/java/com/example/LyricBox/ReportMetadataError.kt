/*
 * Passes the given exception straight to the onError callback, adding nothing.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reportMetadataError(
    onError: (Throwable) -> Unit,
    e: Exception,
) {
    onError(e)
}
