/*
 * Handles a tap on a lyric line by starting a fast-jump scroll to the positioned target index and
 * then scheduling the cleanup that follows it. After one frame it hands the shared scroll,
 * render-window, fast-jump and controls state to requestAutoScroll. It then schedules the
 * manual-tap position guard to clear once settled and the seek render anchors to clear after a 900
 * ms hold. After a further 650 ms it releases the fast-jump reveal anchor and the job reference.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * positionedTargetIndex serves three roles: the scroll target, the seek anchor target and the
 * value compared against the reveal anchor. Every other parameter is a state holder passed by
 * reference, so writes made by the callees are visible to the caller and to each other.
 */
internal suspend fun seekWithManualLyricTap(
    positionedTargetIndex: Int,
    processedLyricLines: List<NewPreviewLyricLine>,
    lazyListState: LazyListState,
    coroutineScope: CoroutineScope,
    lyricBlurPreferenceEnabled: MutableState<Boolean>,
    isLyricBlurEnabled: MutableState<Boolean>,
    autoScrollRunningTarget: MutableIntState,
    pendingAutoScrollIndex: MutableIntState,
    autoScrollJob: MutableState<Job?>,
    currentTime: MutableState<Long>,
    landscapeLeadingPlaceholderCount: Int,
    preservedAutoScrollRenderIndices: SnapshotStateMap<Int, Long>,
    manualLyricScrollSinceLastAutoScroll: MutableState<Boolean>,
    seekImmediateRenderJob: MutableState<Job?>,
    seekRenderAnchorIndex: MutableIntState,
    seekImmediateRenderAnchorIndex: MutableIntState,
    autoScrollMinIntervalMs: Long,
    lyricTargetScrollOffset: Int,
    lastAutoScrollWallTime: MutableLongState,
    manualVisibleAutoScrollSpringClearJob: MutableState<Job?>,
    manualVisibleAutoScrollSpringPlacement: MutableState<Boolean>,
    lyricFastJumpJob: MutableState<Job?>,
    lyricFastJumpFrozenTime: MutableLongState,
    currentLineIndex: MutableIntState,
    lyricFastJumpFrozenLineIndex: MutableIntState,
    lyricFastJumpFreezeActive: MutableState<Boolean>,
    lyricFastJumpDirection: MutableIntState,
    lyricFastJumpHidden: MutableState<Boolean>,
    manualRenderAnchorIndex: MutableIntState,
    lyricRenderWindowState: LyricRenderWindowState,
    lyricFastJumpRevealKey: MutableLongState,
    lyricFastJumpRevealAnchorIndex: MutableIntState,
    portraitControlsCanAutoHide: Boolean,
    lyricLayerVisible: Boolean,
    portraitControlsAutoHideJob: MutableState<Job?>,
    isUserScrolling: MutableState<Boolean>,
    portraitControlsVisible: MutableState<Boolean>,
    hideInterludeAnimationDuringManualScroll: MutableState<Boolean>,
    suppressedManualTapInterludePlaceholderIndex: MutableIntState,
    manualTapPositionGuardJob: MutableState<Job?>,
    manualTapPositionGuardActive: MutableState<Boolean>,
    manualTapPositionGuardProtectedIndices: MutableState<Set<Int>>
) {
    // Wait for the next frame before scrolling to the tapped line.
    withFrameNanos(IndexedMapper(21) as (Long) -> Unit)
    // The request is tagged with reason "manual-tap" and fastJumpActive = true, and
    // positionedTargetIndex becomes requestedTargetIndex; the manual-tap guard holders are not
    // passed here and go to the next call instead.
    requestAutoScroll(
        sourceLines = processedLyricLines,
        lazyListState = lazyListState,
        coroutineScope = coroutineScope,
        lyricBlurPreferenceEnabled = lyricBlurPreferenceEnabled,
        isLyricBlurEnabled = isLyricBlurEnabled,
        autoScrollRunningTarget = autoScrollRunningTarget,
        pendingAutoScrollIndex = pendingAutoScrollIndex,
        autoScrollJob = autoScrollJob,
        currentTime = currentTime,
        landscapeLeadingPlaceholderCount = landscapeLeadingPlaceholderCount,
        preservedAutoScrollRenderIndices = preservedAutoScrollRenderIndices,
        manualLyricScrollSinceLastAutoScroll = manualLyricScrollSinceLastAutoScroll,
        seekImmediateRenderJob = seekImmediateRenderJob,
        seekRenderAnchorIndex = seekRenderAnchorIndex,
        seekImmediateRenderAnchorIndex = seekImmediateRenderAnchorIndex,
        autoScrollMinIntervalMs = autoScrollMinIntervalMs,
        lyricTargetScrollOffset = lyricTargetScrollOffset,
        lastAutoScrollWallTime = lastAutoScrollWallTime,
        manualVisibleAutoScrollSpringClearJob = manualVisibleAutoScrollSpringClearJob,
        manualVisibleAutoScrollSpringPlacement = manualVisibleAutoScrollSpringPlacement,
        lyricFastJumpJob = lyricFastJumpJob,
        lyricFastJumpFrozenTime = lyricFastJumpFrozenTime,
        currentLineIndex = currentLineIndex,
        lyricFastJumpFrozenLineIndex = lyricFastJumpFrozenLineIndex,
        lyricFastJumpFreezeActive = lyricFastJumpFreezeActive,
        lyricFastJumpDirection = lyricFastJumpDirection,
        lyricFastJumpHidden = lyricFastJumpHidden,
        manualRenderAnchorIndex = manualRenderAnchorIndex,
        lyricRenderWindowState = lyricRenderWindowState,
        lyricFastJumpRevealKey = lyricFastJumpRevealKey,
        lyricFastJumpRevealAnchorIndex = lyricFastJumpRevealAnchorIndex,
        portraitControlsCanAutoHide = portraitControlsCanAutoHide,
        lyricLayerVisible = lyricLayerVisible,
        portraitControlsAutoHideJob = portraitControlsAutoHideJob,
        isUserScrolling = isUserScrolling,
        portraitControlsVisible = portraitControlsVisible,
        hideInterludeAnimationDuringManualScroll = hideInterludeAnimationDuringManualScroll,
        suppressedManualTapInterludePlaceholderIndex = suppressedManualTapInterludePlaceholderIndex,
        requestedTargetIndex = positionedTargetIndex,
        fastJumpActive = true,
        reason = "manual-tap"
    )

    // Called after the scroll request with the same autoScrollJob and lazyListState holders, so it
    // sees whatever state that request left behind, along with the guard's own job, active flag
    // and protected-index set.
    scheduleManualTapPositionGuardClearWhenSettled(
        coroutineScope = coroutineScope,
        manualTapPositionGuardJob = manualTapPositionGuardJob,
        lazyListState = lazyListState,
        autoScrollJob = autoScrollJob,
        manualTapPositionGuardActive = manualTapPositionGuardActive,
        manualTapPositionGuardProtectedIndices = manualTapPositionGuardProtectedIndices
    )

    // The seek anchors get a 900 ms hold, longer than the 650 ms wait that follows, and the same
    // target index.
    scheduleSeekRenderAnchorClear(
        scope = coroutineScope,
        seekImmediateRenderJob = seekImmediateRenderJob,
        seekRenderAnchorIndex = seekRenderAnchorIndex,
        seekImmediateRenderAnchorIndex = seekImmediateRenderAnchorIndex,
        targetIndex = positionedTargetIndex,
        holdMs = 900L
    )

    // Worked case for a tap on index 12: after 650 ms, if lyricFastJumpRevealAnchorIndex still
    // holds 12 and lyricFastJumpHidden is false, the anchor resets to -1. If it now holds 15, or
    // the fast jump is hidden, the anchor is left as is.
    delay(650L)
    if (
        lyricFastJumpRevealAnchorIndex.intValue == positionedTargetIndex &&
        !lyricFastJumpHidden.value
    ) {
        lyricFastJumpRevealAnchorIndex.intValue = -1
    }
    // The job reference is cleared whether or not the anchor was reset. If this coroutine is
    // cancelled during the delay, neither this line nor the anchor check runs.
    lyricFastJumpJob.value = null
}
