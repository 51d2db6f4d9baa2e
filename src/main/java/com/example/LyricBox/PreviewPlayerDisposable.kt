/*
 * Cleanup handle for a Compose disposable effect: disposing it detaches the given lifecycle
 * observer from its owner and releases whatever preview player the shared state currently holds,
 * if any.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class PreviewPlayerDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val playerState: MutableState<ExoPlayer?>
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        playerState.value?.release()
    }
}
