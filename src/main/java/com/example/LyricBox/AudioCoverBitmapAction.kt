/*
 * Packs a context, an audio file and a target size into a suspend function that loads that audio's
 * cover bitmap when run.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/**
 * 读取音频封面位图的协程动作。
 */


class AudioCoverBitmapAction(
    private val context: Context,
    private val audio: AudioFile,
    private val targetSizePx: Int
) : suspend (CoroutineScope) -> Bitmap? {
    /**
     * The result, possibly null, is whatever loadAudioCoverBitmap returns; the scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return loadAudioCoverBitmap(
            context = context,
            audio = audio,
            targetSizePx = targetSizePx
        )
    }
}
