/*
 * Switches playback to a companion audio file while keeping the current metadata, then clears the
 * switching flag even if the switch throws.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

private suspend fun switchCompanionAudio(
    controller: MusicPlaybackController,
    sourcePath: String,
    targetPath: String,
    inlineCompanionSwitching: MutableState<Boolean>
) {
    runCatching { controller.switchCurrentAudioKeepingMetadata(sourcePath, targetPath) }
    setInlineCompanionSwitching(inlineCompanionSwitching, false)
}
