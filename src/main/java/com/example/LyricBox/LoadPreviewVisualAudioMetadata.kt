/*
 * Loads a song's preview metadata by delegating to loadAudioMetadata. The request title serves as
 * the fallback title, the bootstrap cover is passed through, and the original cover is captured
 * when available.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

internal suspend fun loadPreviewVisualAudioMetadata(
    context: Context,
    requestSourcePath: String,
    requestTitle: String,
    requestMediaStoreId: Long,
    bootstrapCover: Bitmap?
): PreviewAudioMetadata {
    return loadAudioMetadata(
        context = context,
        sourcePath = requestSourcePath,
        fallbackTitle = requestTitle,
        sourceMediaId = requestMediaStoreId,
        bootstrapCover = bootstrapCover,
        captureOriginalCoverWhenAvailable = true
    )
}
