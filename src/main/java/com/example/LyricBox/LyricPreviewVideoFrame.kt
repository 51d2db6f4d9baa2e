/*
 * Grabs a bitmap of the video at a given millisecond position, running the capture on the IO
 * dispatcher.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun captureVideoFrameOnIo(
    videoPath: String,
    currentTimeMs: Long
): Bitmap? {
    return withContext(Dispatchers.IO) {
        captureVideoFrameBitmap(videoPath, currentTimeMs)
    }
}
