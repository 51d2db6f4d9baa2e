/*
 * Supplies an audio file's cover bitmap, bounded to targetSizePx on both sides, to callers that
 * invoke it with a coroutine scope; the scope itself is unused.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class AudioFileCoverBitmapLoader(
    private val context: Context,
    private val cachePath: String,
    private val targetSizePx: Int,
    private val audio: AudioFile
) : suspend (
    CoroutineScope
) -> Bitmap? {
    override suspend fun invoke(
        scope: CoroutineScope
    ): Bitmap? {
        return try {
            // A cache hit wins; on a miss, a path marked as coverless gives null without
            // rebuilding, otherwise the cache is rebuilt from the audio.
            loadCoverBitmapFromCache(
                context = context,
                cacheFilePath = cachePath,
                maxWidthPx = targetSizePx,
                maxHeightPx = targetSizePx
            ) ?: if (MusicLibraryActivity.isNoCoverMarked(cachePath)) {
                null
            } else {
                rebuildCoverCacheBitmap(
                    context = context,
                    audio = audio,
                    cacheFilePath = cachePath,
                    targetSizePx = targetSizePx
                )
            }
        } catch (_: Exception) {
            null
        }
    }
}
