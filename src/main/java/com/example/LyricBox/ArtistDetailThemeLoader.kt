/*
 * Suspend loader that gets the cached or freshly computed cover theme color pair for a bitmap,
 * keyed by coverThemeCacheKey; the scope is ignored.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

internal class ArtistDetailThemeLoader(
    private val context: Context,
    private val coverThemeCacheKey: String,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> CoverThemeColorPair {
    override suspend fun invoke(p1: CoroutineScope): CoverThemeColorPair = resolveCachedCoverThemePair(context, coverThemeCacheKey, bitmap)
}
