/*
 * DisposableEffect result that removes only the given listener from the player on dispose; the
 * player is not released here.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class AlbumVideoCoverPlayerDisposable(
    private val player: ExoPlayer,
    private val listener: AlbumVideoCoverListener
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
