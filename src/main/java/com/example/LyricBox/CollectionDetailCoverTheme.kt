/*
 * Gets collection detail theme colors from the cached cover theme resolver, passing the key and
 * bitmap unchanged.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

suspend fun collectionDetailCoverTheme(
    context: Context,
    coverThemeCacheKey: String?,
    bitmap: Bitmap?
): CoverThemeColorPair? {
    return resolveCachedCoverThemePair(context, coverThemeCacheKey, bitmap)
}
