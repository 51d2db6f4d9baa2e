package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult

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
