/*
 * Disposable effect result that detaches the given cover listener from the player when the effect
 * is disposed.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class PlayerListenerHandle(
    private val player: ExoPlayer,
    private val listener: AlbumVideoCoverListener
) : DisposableEffectResult {

    override fun dispose() {
        player.removeListener(listener)
    }
}
