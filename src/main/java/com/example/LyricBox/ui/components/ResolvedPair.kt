package com.example.LyricBox.ui.components

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.example.LyricBox.CoverThemeColorPair
import com.example.LyricBox.resolveCachedCoverThemePair

import kotlinx.coroutines.CoroutineScope

// Block that resolves the theme colors for the current cover, using the cache key.
internal fun resolvedPair(context: Context, coverThemeCacheKey: String?, coverBitmap: MutableState<Bitmap?>): suspend CoroutineScope.() -> CoverThemeColorPair? = {
    resolveCachedCoverThemePair(
        context,
        coverThemeCacheKey,
        coverBitmap.value
    )
}
