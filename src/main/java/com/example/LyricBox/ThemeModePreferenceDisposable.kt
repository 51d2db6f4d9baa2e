/*
 * Removes the stored preference listener from its SharedPreferences when the Compose effect
 * holding this result is disposed.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult

internal class ThemeModePreferenceDisposable(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : DisposableEffectResult {
    override fun dispose() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
