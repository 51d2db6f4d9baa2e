/*
 * Swaps the playing audio to a target path through the local player or the shared controller, and
 * sets companion mode only if that swap succeeds.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal suspend fun LyricPreviewActivity.toggleCompanionAudio(
    sourcePathForToggle: String,
    targetPath: String,
    enabled: Boolean,
    companionSwitchingState: MutableState<Boolean>
) {
    try {
        val switched = if (!useSharedPlayback) {
            switchLocalPreviewAudioKeepingProgress(targetPath)
        } else {
            // A missing controller counts as a failed swap.
            sharedPlaybackController?.switchCurrentAudioKeepingMetadata(
                sourceAudioPath = sourcePathForToggle,
                targetAudioPath = targetPath
            ) == true
        }
        if (switched) {
            setCompanionModeEnabled(enabled)
        }
    } finally {
        // Reset even when the swap throws, so the switching flag never stays stuck.
        companionSwitchingState.value = false
    }
}
