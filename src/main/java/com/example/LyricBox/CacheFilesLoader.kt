package com.example.LyricBox

import android.content.Context
import unnamed.ua0

internal class CacheFilesLoader(
    private val context: Context
) : suspend ua0.() -> List<CleanableCacheFile> {
    /**
     * Returns whatever findCleanableCacheFiles finds; the scope argument is unused.
     */
    override suspend fun invoke(scope: ua0): List<CleanableCacheFile> = findCleanableCacheFiles(context)
}
