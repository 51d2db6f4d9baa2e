/*
 * Loads a thumbnail-sized cover bitmap for a request, returning null instead of throwing when
 * loading fails.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

private suspend fun loadThumbnailBitmap(
    context: Context,
    request: CoverArtRequest
): Bitmap? {
    return runCatching {
        CoverRepository.loadBitmap(context, request, CoverImageProfile.THUMBNAIL)
    }.getOrNull()
}
