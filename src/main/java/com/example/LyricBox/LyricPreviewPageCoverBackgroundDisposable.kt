@file:JvmName("LyricPreviewActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * The player's page background follows its settings while the screen shows: a change of the
 * background mode or blur radius stored elsewhere reaches [pageBackgroundMode] and
 * [pageBackgroundBlurRadius], and the listener goes when the effect leaves.
 */
fun previewStateEffect(
    context: Context,
    pageBackgroundMode: MutableState<Int>,
    pageBackgroundBlurRadius: MutableState<Float>,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val prefs = LyricPreviewSettings.prefs(context)
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, key ->
        when (key) {
            LyricPreviewActivity.KEY_PAGE_BACKGROUND_MODE -> pageBackgroundMode.value =
                changed.getInt(key, LyricPreviewActivity.DEFAULT_PAGE_BACKGROUND_MODE)
            LyricPreviewActivity.KEY_PAGE_BACKGROUND_BLUR_RADIUS -> pageBackgroundBlurRadius.value =
                changed.getFloat(key, LyricPreviewActivity.DEFAULT_PAGE_BACKGROUND_BLUR_RADIUS)
        }
    }
    prefs.registerOnSharedPreferenceChangeListener(listener)
    return LyricPreviewPageCoverBackgroundDisposable(prefs, listener)
}

/**
 * Result handed back by the effect so the preference listener is dropped.
 */
private class LyricPreviewPageCoverBackgroundDisposable(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : DisposableEffectResult {
    /**
     * The listener must be the same instance that was registered, or it stays attached.
     */
    override fun dispose() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
