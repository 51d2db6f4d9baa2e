package com.example.LyricBox

import androidx.compose.runtime.MutableState

import unnamed.PlayerListener

class AlbumVideoCoverListener(
    private val hasRenderedFirstFrame: MutableState<Boolean>
) : PlayerListener {
    /**
     * Only ever sets the flag to true; nothing here resets it.
     */
    override fun onRenderedFirstFrame() {
        hasRenderedFirstFrame.value = true
    }
}
