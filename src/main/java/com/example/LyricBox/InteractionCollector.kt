/*
 * Turns press and drag interactions on the lyric list into writes to shared Compose state, so that
 * a user touch takes over from automatic scrolling. As a FlowCollector it receives each
 * Interaction through emit, one at a time and in order. A press or drag start cancels the running
 * scroll and auto-scroll jobs and resets the pending and running auto-scroll targets to -1. A
 * release or drag end launches a delayed reset job and stores it in scrollJob, where the cancel on
 * the next press or drag start will stop it.
 */
package com.example.LyricBox

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class InteractionCollector<T>(
    private val registerPortraitControlsInteraction: () -> Unit,
    private val firstLyricLineIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val isUserScrolling: MutableState<Boolean>,
    private val scrollJob: MutableState<Job?>,
    private val autoScrollJob: MutableState<Job?>,
    private val pendingAutoScrollIndex: MutableIntState,
    private val autoScrollRunningTarget: MutableIntState,
    private val manualVisibleAutoScrollSpringClearJob: MutableState<Job?>,
    private val manualVisibleAutoScrollSpringPlacement: MutableState<Boolean>,
    private val manualLyricScrollSinceLastAutoScroll: MutableState<Boolean>,
    private val manualRenderAnchorIndex: MutableIntState,
    private val currentLineIndex: MutableIntState,
    private val lyricBlurPreferenceEnabled: MutableState<Boolean>,
    private val isLyricBlurEnabled: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // Interaction types not matched below, such as hover or focus, have no effect.
        when (interaction) {
            is PressInteraction.Press -> {
                registerPortraitControlsInteraction()
                isUserScrolling.value = true
                scrollJob.value?.cancel()
                autoScrollJob.value?.cancel()
                // Both targets go back to -1, the value this code writes to mean no target.
                pendingAutoScrollIndex.intValue = -1
                autoScrollRunningTarget.intValue = -1
                clearManualVisibleAutoScrollSpringPlacement(
                    manualVisibleAutoScrollSpringClearJob,
                    manualVisibleAutoScrollSpringPlacement
                )
                logAutoScroll("user touch started; cancel auto-scroll queue")
            }
            is DragInteraction.Start -> {
                registerPortraitControlsInteraction()
                isUserScrolling.value = true
                // Only a drag sets this flag; a plain press leaves it unchanged.
                manualLyricScrollSinceLastAutoScroll.value = true
                // The anchor is set only when none is held (a negative value). A current line
                // below 0 falls back to firstLyricLineIndex: current -1 with first 3 gives anchor
                // 3.
                if (manualRenderAnchorIndex.intValue < 0) {
                    manualRenderAnchorIndex.intValue = currentLineIndex.intValue
                        .takeIf { it >= 0 }
                        ?: firstLyricLineIndex
                }
                // Blur is turned off only when the preference allows it and it is currently on.
                // Nothing in this collector turns it back on.
                if (lyricBlurPreferenceEnabled.value && isLyricBlurEnabled.value) {
                    isLyricBlurEnabled.value = false
                    logAutoScroll("disable lyric blur while user dragging list")
                }
                scrollJob.value?.cancel()
                autoScrollJob.value?.cancel()
                pendingAutoScrollIndex.intValue = -1
                autoScrollRunningTarget.intValue = -1
                clearManualVisibleAutoScrollSpringPlacement(
                    manualVisibleAutoScrollSpringClearJob,
                    manualVisibleAutoScrollSpringPlacement
                )
                logAutoScroll("user scroll started; cancel auto-scroll queue")
            }
            is PressInteraction.Release -> {
                registerPortraitControlsInteraction()
                // Kept in scrollJob so that the next press or drag start can cancel this pending
                // reset.
                scrollJob.value = coroutineScope.launch {
                    resetUserScrollingAfterDelay(isUserScrolling)
                }
            }
            is DragInteraction.Stop,
            is DragInteraction.Cancel -> {
                // Unlike a release, the end of a drag also resets manualRenderAnchorIndex after
                // the delay.
                scrollJob.value = coroutineScope.launch {
                    resetScrollingAndAnchorAfterDelay(isUserScrolling, manualRenderAnchorIndex)
                }
            }
        }
    }
}
