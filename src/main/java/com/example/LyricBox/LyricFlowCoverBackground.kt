package com.example.LyricBox

import android.graphics.Bitmap

/**
 * Builds the lyric flow background bitmap from the cover bitmap.
 */
suspend fun lyricFlowCoverBackground(coverBitmap: Bitmap): Bitmap? {
    // A null result is passed straight through, so callers must handle having no background.
    return createLyricFlowBackgroundBitmap(coverBitmap)
}
