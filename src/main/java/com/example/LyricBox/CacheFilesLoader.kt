/*
 * Wraps the cache scan for a context as a suspend block, running in the caller's dispatcher.
 */
package com.example.LyricBox

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class CacheFilesLoader(
    private val context: Context
) : suspend (CoroutineScope) -> List<CleanableCacheFile> {
    override suspend fun invoke(scope: CoroutineScope): List<CleanableCacheFile> = findCleanableCacheFiles(context)
}
