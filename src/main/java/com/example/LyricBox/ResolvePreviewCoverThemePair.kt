/*
 * Gets a cover's theme colour pair from resolveCachedCoverThemePair under the given cache key; the
 * cover may be null.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

private suspend fun resolvePreviewCoverThemePair(
    context: Context,
    coverThemeCacheKey: String,
    cover: Bitmap?
): CoverThemeColorPair {
    return resolveCachedCoverThemePair(
        context = context,
        cacheKey = coverThemeCacheKey,
        bitmap = cover
    )
}
