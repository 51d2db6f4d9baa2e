/*
 * Reads the current cover bitmap from state, which may be null, and looks up the theme colors
 * under the given cache key.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * 通过 [resolveCachedCoverThemePair] 获取 mini player 封面的主题颜色对。
 */
internal fun resolveMiniPlayerCoverThemePair(
    context: Context,
    coverThemeCacheKey: String,
    coverBitmap: MutableState<Bitmap?>
): CoverThemeColorPair? {
    return resolveCachedCoverThemePair(
        context = context,
        cacheKey = coverThemeCacheKey,
        bitmap = coverBitmap.value
    )
}
