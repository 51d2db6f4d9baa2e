/*
 * DisposableEffect result that, when disposed, removes the stored observer from the owner's
 * lifecycle, so it gets no more lifecycle events after the effect leaves.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AlbumVideoCoverLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
