package com.example.LyricBox

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

// Puts back the status and navigation bar colours that were in place before the sheet was shown.
class LyricShareSheetWindowRestore(
    private val window: Window?,
    private val previousStatusBarColor: Int?,
    private val previousNavigationBarColor: Int?
) : DisposableEffectResult {
    override fun dispose() {
        // If the window or either saved colour is null, neither bar is written, so both bars are
        // restored together or not at all.
        val targetWindow = window ?: return
        val previousStatus = previousStatusBarColor ?: return
        val previousNavigation = previousNavigationBarColor ?: return
        targetWindow.statusBarColor = previousStatus
        targetWindow.navigationBarColor = previousNavigation
    }
}
