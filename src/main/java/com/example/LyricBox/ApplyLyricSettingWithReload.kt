/*
 * Applies a lyric display setting and then rebuilds the lyric list at the current playback
 * position. The steps run in a fixed order: content is flagged not ready, one frame is awaited,
 * the caller's change runs, the position is read, and rebuildLyricPresentation receives all the
 * scroll, auto-scroll and layout state the caller passed in. None of that state is read or changed
 * here except lyricsContentReady.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Job

/**
 * Must run in a coroutine whose context provides a frame clock, because withFrameNanos suspends
 * until the next frame.
 */
internal suspend fun applyLyricSettingWithReload(
    applyChange: () -> Unit,
    getCurrentPosition: () -> Long,
    lyricsContentReady: MutableState<Boolean>,
    isLyricLoading: Boolean,
    processedLyricLines: List<NewPreviewLyricLine>,
    onSeekTo: (Long) -> Unit,
    lineNavigator: TimingNavigator,
    lazyListState: LazyListState,
    lyricTargetScrollOffset: Int,
    lyricLayerVisible: Boolean,
    hidePlayedLinesDuringInitialBuild: MutableState<Boolean>,
    initialBuildTargetIndex: MutableIntState,
    isUserScrolling: MutableState<Boolean>,
    scrollJob: MutableState<Job?>,
    autoScrollJob: MutableState<Job?>,
    pendingAutoScrollIndex: MutableIntState,
    autoScrollRunningTarget: MutableIntState,
    currentTime: MutableState<Long>,
    lyricRenderWindowState: LyricRenderWindowState,
    lastAutoScrolledIndex: MutableIntState,
    lastSkippedScrollIndex: MutableIntState,
    consecutiveAutoScrollSkipStreak: MutableIntState,
    manualLyricScrollSinceLastAutoScroll: MutableState<Boolean>,
    manualVisibleAutoScrollSpringClearJob: MutableState<Job?>,
    manualVisibleAutoScrollSpringPlacement: MutableState<Boolean>,
    measuredLyricItemHeights: SnapshotStateMap<Int, Int>,
    landscapeLeadingPlaceholderCount: Int
) {
    // Cleared before the frame wait, so the frame that passes already renders with lyrics hidden;
    // the same state object is also handed to the rebuild below.
    setLyricsContentReady(lyricsContentReady, false)
    // Let one frame pass with the lyrics hidden before applying the change
    withFrameNanos(IndexedMapper(11) as (Long) -> Unit)
    applyChange()
    // Read only after the change has run, then clamped so that a negative reading such as -120
    // becomes 0 before it is used as restoredProgressMs.
    val keepProgress = getCurrentPosition().coerceAtLeast(0L)
    // useInitialSnapFallback is fixed to false on this path; every other state argument is
    // forwarded unchanged under its own name.
    rebuildLyricPresentation(
        isLyricLoading = isLyricLoading,
        processedLyricLines = processedLyricLines,
        onSeekTo = onSeekTo,
        lineNavigator = lineNavigator,
        lazyListState = lazyListState,
        lyricTargetScrollOffset = lyricTargetScrollOffset,
        lyricLayerVisible = lyricLayerVisible,
        lyricsContentReady = lyricsContentReady,
        hidePlayedLinesDuringInitialBuild = hidePlayedLinesDuringInitialBuild,
        initialBuildTargetIndex = initialBuildTargetIndex,
        isUserScrolling = isUserScrolling,
        scrollJob = scrollJob,
        autoScrollJob = autoScrollJob,
        pendingAutoScrollIndex = pendingAutoScrollIndex,
        autoScrollRunningTarget = autoScrollRunningTarget,
        currentTime = currentTime,
        lyricRenderWindowState = lyricRenderWindowState,
        lastAutoScrolledIndex = lastAutoScrolledIndex,
        lastSkippedScrollIndex = lastSkippedScrollIndex,
        consecutiveAutoScrollSkipStreak = consecutiveAutoScrollSkipStreak,
        manualLyricScrollSinceLastAutoScroll = manualLyricScrollSinceLastAutoScroll,
        manualVisibleAutoScrollSpringClearJob = manualVisibleAutoScrollSpringClearJob,
        manualVisibleAutoScrollSpringPlacement = manualVisibleAutoScrollSpringPlacement,
        measuredLyricItemHeights = measuredLyricItemHeights,
        landscapeLeadingPlaceholderCount = landscapeLeadingPlaceholderCount,
        restoredProgressMs = keepProgress,
        useInitialSnapFallback = false
    )
}
