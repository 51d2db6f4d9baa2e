/*
 * Warms the in-memory cover cache for a fixed list of audio files. For each file that has a cover
 * cache path, it decodes the cached image at the preload size, or rebuilds it from the audio when
 * that read returns null, then stores any bitmap it gets.
 */
package com.example.LyricBox

import android.content.Context

internal class CoverPreloadTask(
    private val initialSnapshot: List<AudioFile>,
    private val context: Context,
    private val coverPreloadSizePx: Int,
) {
    suspend fun run() {
        initialSnapshot.forEach { audio ->
            val coverPath = audio.coverCachePath ?: return@forEach
            // Exceptions from either loader become null, so one failing cover only skips that file
            // and the loop moves on to the next.
            val bitmap = runCatching {
                loadCoverBitmapFromCache(
                    context = context,
                    cacheFilePath = coverPath,
                    maxWidthPx = coverPreloadSizePx,
                    maxHeightPx = coverPreloadSizePx
                ) ?: rebuildCoverCacheBitmap(
                    context = context,
                    audio = audio,
                    cacheFilePath = coverPath,
                    targetSizePx = coverPreloadSizePx
                )
            }.getOrNull()
            if (bitmap != null) {
                MusicLibraryActivity.putCoverToCache(coverPath, bitmap)
            }
        }
    }
}
