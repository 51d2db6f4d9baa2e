/*
 * On disposal, clears the window's keep-screen-on flag, but only when an activity is present and
 * shouldKeepScreenOn was set.
 */
package com.example.LyricBox

import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.activity.ComponentActivity

class KeepScreenOnDisposer(
    private val activity: ComponentActivity?,
    private val shouldKeepScreenOn: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        if (activity != null && shouldKeepScreenOn) activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
