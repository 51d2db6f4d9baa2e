/*
 * Unregisters the given listener from its SharedPreferences when the owning Compose effect is
 * disposed, so later preference changes no longer reach it.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectResult

private class HideSystemBarsPreferenceDisposable(
    private val prefs: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : DisposableEffectResult {
    override fun dispose() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
