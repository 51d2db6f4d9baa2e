/*
 * Pairs a cached bitmap with its recorded size in kilobytes.
 */
package com.example.LyricBox

import android.graphics.Bitmap

internal data class CachedBitmap(
    val bitmap: Bitmap,
    val sizeKb: Int
)
