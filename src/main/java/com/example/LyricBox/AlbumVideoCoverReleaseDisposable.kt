/*
 * DisposableEffect result that releases the player on dispose, after which the player must not be
 * used.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class AlbumVideoCoverReleaseDisposable(
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
