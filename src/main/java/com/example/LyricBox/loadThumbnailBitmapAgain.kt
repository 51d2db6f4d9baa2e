/*
 * Loads a thumbnail-sized cover bitmap for a request; any exception during loading becomes a null
 * result.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

private suspend fun loadThumbnailBitmapAgain(
    context: Context,
    request: CoverArtRequest
): Bitmap? {
    return runCatching {
        CoverRepository.loadBitmap(context, request, CoverImageProfile.THUMBNAIL)
    }.getOrNull()
}
