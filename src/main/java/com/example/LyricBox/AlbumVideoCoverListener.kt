/*
 * Player listener that sets the shared state flag to true once the first frame is rendered; it
 * never sets it back.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

import androidx.media3.common.Player

class AlbumVideoCoverListener(
    private val hasRenderedFirstFrame: MutableState<Boolean>
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        hasRenderedFirstFrame.value = true
    }
}
