package com.example.LyricBox

import unnamed.ua0

/**
 * Passes e to onError unchanged; nothing is rethrown or wrapped here.
 */
internal suspend fun ua0.reportMetadataError(
    onError: (Throwable) -> Unit,
    e: Exception,
) {
    onError(e)
}
