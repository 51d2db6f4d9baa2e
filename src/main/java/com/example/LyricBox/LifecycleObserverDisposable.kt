package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.wf1

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: wf1,
) : DisposableEffectResult {
    /**
     * Stops the observer receiving lifecycle events after the effect is disposed.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
