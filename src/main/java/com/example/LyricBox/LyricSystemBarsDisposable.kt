package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.activity.ComponentActivity

/**
 * Shows the system bars again on dispose when the lyric preview had hidden them.
 */
internal class LyricSystemBarsDisposable(
    private val shouldHideSystemBars: Boolean,
    private val activity: ComponentActivity?
) : DisposableEffectResult {
    /**
     * Bars come back only when this preview hid them; with a null activity or window, nothing
     * happens.
     */
    override fun dispose() {
        if (shouldHideSystemBars) {
            activity?.window?.showLyricSystemBarsCompat()
        }
    }
}
