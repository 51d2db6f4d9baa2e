/*
 * Releases the player when its Compose effect is disposed; the player cannot be used after that.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class PlayerReleaseHandle(
    private val player: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        player.release()
    }
}
