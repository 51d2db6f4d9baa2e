/*
 * Suspend loader that loads an audio file's cover bitmap at the given pixel size, passing true as
 * an extra argument; the scope is unused.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

internal class AlbumDetailBitmapLoader(
    private val context: Context,
    private val coverAudio: AudioFile,
    private val targetSizePx: Int
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(p1: CoroutineScope): Bitmap? = loadAudioCoverBitmap(context, coverAudio, targetSizePx, true)
}
