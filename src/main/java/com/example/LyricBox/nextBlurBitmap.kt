package com.example.LyricBox

import android.graphics.Bitmap

/**
 * Builds the static blurred background bitmap from the cover bitmap.
 */
internal suspend fun nextBlurBitmap(coverBitmap: Bitmap, blurRadiusDp: Float): Bitmap {
    // The radius is passed on as given, still in dp.
    return createLyricStaticBlurBackgroundBitmap(
        coverBitmap,
        blurRadiusDp
    )
}
