package com.example.LyricBox

import androidx.compose.runtime.MutableState
import unnamed.PlayerListener

/**
 * Sets the shared flag once the first frame renders; never clears it.
 */
private class PreviewPlayerListener(
    private val hasRenderedFirstFrame: MutableState<Boolean>
) : PlayerListener {

    override fun onRenderedFirstFrame() {
        hasRenderedFirstFrame.value = true
    }
}
