/*
 * Adapts loadAudioOptionsCoverBitmap to a suspend loader taking a coroutine scope, returning the
 * bitmap or null for the given audio; the scope is ignored.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class AudioOptionsCoverLoader(
    private val context: Context,
    private val audio: AudioFile
) : suspend (
    CoroutineScope
) -> Bitmap? {
    override suspend fun invoke(
        scope: CoroutineScope
    ): Bitmap? {
        return loadAudioOptionsCoverBitmap(context, audio)
    }
}
