/*
 * Wraps the cover repository for the mini player and fixes the image profile, so callers supply
 * only the context and request.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

/**
 * 为 mini player 加载小尺寸封面 Bitmap。
 */
internal fun loadMiniPlayerCover(context: Context, coverRequest: CoverArtRequest): Bitmap? {
    return CoverRepository.loadBitmap(
        context = context,
        request = coverRequest,
        profile = CoverImageProfile.LIBRARY_SMALL
    )
}
