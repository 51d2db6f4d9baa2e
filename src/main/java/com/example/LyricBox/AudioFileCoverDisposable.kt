/*
 * Resets the shared cover bitmap state to null when the owning Compose disposable effect is
 * disposed.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class AudioFileCoverDisposable(
    private val coverBitmapDelegate: MutableState<Bitmap?>
) : DisposableEffectResult {
    override fun dispose() {
        coverBitmapDelegate.value = null
    }
}
