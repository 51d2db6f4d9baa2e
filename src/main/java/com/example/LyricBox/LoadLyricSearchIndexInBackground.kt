/*
 * Returns the lyric search index map produced by loadLyricSearchIndexCache for the given context.
 */
package com.example.LyricBox

import android.content.Context
import kotlinx.coroutines.CoroutineScope

suspend fun loadLyricSearchIndexInBackground(
    scope: CoroutineScope,
    context: Context
): Map<String, LyricSearchIndexEntry> {
    return loadLyricSearchIndexCache(context)
}
