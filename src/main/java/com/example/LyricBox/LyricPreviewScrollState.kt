/*
 * Holds the helpers behind the player's lyric list. Most are getters and setters over Compose
 * state holders that the screen owns and passes in. Others convert between lyric line indices and
 * list rows, or run coroutine timers that keep their Job in a state so a newer call cancels the
 * older one. Auto-scroll goes through requestAutoScroll, which either queues a target or launches
 * a new scroll coroutine, while seeks and rebuilds reset that state and jump the list directly
 * with scrollToItem. The seek-bar drag state, song sheet loading, notification metadata and path
 * matching sit alongside.
 */
@file:JvmName("LyricPreviewActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

// State helpers of the player's lyric list: auto-scroll, fast jumps, seek anchors and the
// manual-tap guard. Each holder is owned by the screen and handed in.

private const val AUTO_SCROLL_LOG_TAG = "LyricAutoScroll"

/**
 * Every auto-scroll trace goes to the debug log under one tag, so a single logcat filter shows
 * them together.
 */
internal fun logAutoScroll(message: String) {
    Log.d(AUTO_SCROLL_LOG_TAG, message)
}

/**
 * Interlude messages share the auto-scroll tag and are told apart by their prefix.
 */
internal fun logInterludeDiagnostic(message: String) {
    Log.d(AUTO_SCROLL_LOG_TAG, "interlude: $message")
}

/** A short description of [lines] for the log: count and the first line's text and times. */
internal fun summarizePreviewLyricLinesForLog(lines: List<NewPreviewLyricLine>): String {
    // Empty input gives just the count. Otherwise the first line's words are joined with no
    // separator and cut to 24 characters, so a long line keeps the log entry short.
    val first = lines.firstOrNull() ?: return "lines=0"
    return "lines=${lines.size} first=[${first.begin}-${first.end}] ${first.words.joinToString("") { it.text }.take(24)}"
}

internal fun setShowLyricsMoreMenu(showLyricsMoreMenu: MutableState<Boolean>, show: Boolean) {
    showLyricsMoreMenu.value = show
}

internal fun setLyricsContentReady(lyricsContentReady: MutableState<Boolean>, ready: Boolean) {
    lyricsContentReady.value = ready
}

/**
 * Sets the activity's own property, so unlike its neighbours it needs no state holder passed in.
 */
internal fun LyricPreviewActivity.setPlaybackCompleted(completed: Boolean) {
    playbackCompleted = completed
}

// Seek render anchors: the line kept composed while the list jumps to a new position.
internal fun getSeekRenderAnchorIndex(state: MutableIntState): Int = state.intValue
/**
 * positionLyricsAfterSeek writes the same line to both anchor holders before it scrolls.
 */
internal fun setSeekRenderAnchorIndex(state: MutableIntState, index: Int) { state.intValue = index }
internal fun getSeekImmediateRenderAnchorIndex(state: MutableIntState): Int = state.intValue
internal fun setSeekImmediateRenderAnchorIndex(state: MutableIntState, index: Int) { state.intValue = index }
/**
 * Only stores the job; a job already held here is not cancelled by this setter.
 */
internal fun setSeekImmediateRenderJob(state: MutableState<Job?>, job: Job?) { state.value = job }

// The manual-tap guard keeps the tapped line in place until the list has settled.
internal fun setManualTapPositionGuardActive(state: MutableState<Boolean>, active: Boolean) { state.value = active }
/**
 * The set replaces the previous one whole, so callers pass every index to protect, not an
 * addition.
 */
internal fun setManualTapPositionGuardProtectedIndices(state: MutableState<Set<Int>>, indices: Set<Int>) { state.value = indices }
internal fun setManualTapPositionGuardJob(state: MutableState<Job?>, job: Job?) { state.value = job }
internal fun getAutoScrollJob(state: MutableState<Job?>): Job? = state.value

// Fast jumps: the lyrics are frozen and hidden, moved, then revealed.
internal fun setLyricFastJumpFreezeActive(state: MutableState<Boolean>, active: Boolean) { state.value = active }
internal fun getLyricFastJumpRevealKey(state: MutableLongState): Long = state.longValue
internal fun setLyricFastJumpRevealKey(state: MutableLongState, key: Long) { state.longValue = key }
internal fun setLyricFastJumpRevealAnchorIndex(state: MutableIntState, index: Int) { state.intValue = index }
internal fun getLyricFastJumpHidden(state: MutableState<Boolean>): Boolean = state.value
internal fun setLyricFastJumpHidden(state: MutableState<Boolean>, hidden: Boolean) { state.value = hidden }
internal fun setLyricFastJumpDirection(state: MutableIntState, direction: Int) { state.intValue = direction }
internal fun setLyricFastJumpJob(state: MutableState<Job?>, job: Job?) { state.value = job }

/** List position of lyric line [lineIndex]: with lyrics, one leading spacer comes first. */
internal fun lyricLineListItemIndex(hasLyrics: Boolean, lineIndex: Int): Int =
    if (hasLyrics) lineIndex.coerceAtLeast(0) + 1 else 0

/** List position of lyric line [lineIndex] of [lines] in this render window. */
@JvmName("lyricListIndexInWindow")
internal fun LyricRenderWindowState.toLyricListIndex(lines: List<NewPreviewLyricLine>, lineIndex: Int): Int =
    toListIndex(lineIndex, lines.size)

/**
 * Plain-call form of the extension above, taking the window state as its first argument; both
 * reach toListIndex with the line count.
 */
internal fun toLyricListIndex(state: LyricRenderWindowState, lines: List<NewPreviewLyricLine>, lineIndex: Int): Int =
    state.toLyricListIndex(lines, lineIndex)

/** The lyric lines whose rows are laid out now, as line indices. */
private fun visibleLyricLineIndices(
    lazyListState: LazyListState,
    leadingPlaceholderCount: Int,
    lines: List<NewPreviewLyricLine>
): List<Int> = lazyListState.layoutInfo.visibleItemsInfo
    .map { it.index - leadingPlaceholderCount }
    .filter { it in lines.indices }

/** True when the row of [finalIndex] (or of [targetIndex]) is on screen. */
internal fun isAutoScrollTargetVisible(
    lazyListState: LazyListState,
    leadingPlaceholderCount: Int,
    lines: List<NewPreviewLyricLine>,
    targetIndex: Int,
    finalIndex: Int
): Boolean {
    // The target counts as visible when either index's row is laid out, since the final index and
    // the requested one can differ.
    val visible = visibleLyricLineIndices(lazyListState, leadingPlaceholderCount, lines)
    return finalIndex in visible || targetIndex in visible
}

/**
 * Direction of the fast jump to [targetIndex] when the user scrolled the lyrics away from it:
 * 1 when the target lies below what is shown, -1 when above, 0 when it is shown.
 */
internal fun resolveDetachedManualScrollFastJumpDirection(
    lazyListState: LazyListState,
    leadingPlaceholderCount: Int,
    lines: List<NewPreviewLyricLine>,
    targetIndex: Int
): Int {
    val visible = visibleLyricLineIndices(lazyListState, leadingPlaceholderCount, lines)
    // When no lyric row is laid out (only placeholders, or no lines), the first visible item
    // shifted by the placeholder count stands in. That index may be negative or past the end, and
    // the comparison still works on it.
    if (visible.isEmpty()) {
        val first = lazyListState.firstVisibleItemIndex - leadingPlaceholderCount
        return when {
            targetIndex > first -> 1
            targetIndex < first -> -1
            else -> 0
        }
    }
    return when {
        targetIndex > visible.max() -> 1
        targetIndex < visible.min() -> -1
        else -> 0
    }
}

/** The lyric line at the top of the viewport, or null when no lyric row is shown. */
internal fun currentVisibleLyricAnchorIndex(
    lazyListState: LazyListState,
    leadingPlaceholderCount: Int,
    lines: List<NewPreviewLyricLine>
): Int? = visibleLyricLineIndices(lazyListState, leadingPlaceholderCount, lines).minOrNull()

/**
 * Keeps the rows shown now composed for [holdMs] after an auto-scroll, so they leave the screen
 * with their current look; entries older than that are dropped.
 */
internal fun preserveCurrentVisibleLyricsForAutoScroll(
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    leadingPlaceholderCount: Int,
    lines: List<NewPreviewLyricLine>,
    preservedIndices: SnapshotStateMap<Int, Long>,
    holdMs: Long
) {
    // The deadline is measured from this call. elapsedRealtime keeps counting through sleep and
    // ignores wall-clock changes.
    val until = android.os.SystemClock.elapsedRealtime() + holdMs
    val indices = visibleLyricLineIndices(lazyListState, leadingPlaceholderCount, lines)
    // A newer call overwrites an index's deadline with a later one. Example: holding 400 ms at
    // 1000 and again at 1200 gives 1600, so the first cleanup near 1400 keeps that index.
    indices.forEach { preservedIndices[it] = until }
    coroutineScope.launch {
        delay(holdMs)
        val now = android.os.SystemClock.elapsedRealtime()
        // Removes only expired entries, not simply this call's indices, so rows re-preserved by a
        // later call survive. Keys are collected first so the map is not changed while its entries
        // are iterated.
        preservedIndices.entries.filter { it.value <= now }.map { it.key }.forEach { preservedIndices.remove(it) }
    }
}

internal fun activateManualVisibleAutoScrollSpringPlacement(
    clearJob: MutableState<Job?>,
    springPlacement: MutableState<Boolean>
) {
    // Cancelling a pending clear first stops an earlier scheduled timer from turning the placement
    // off after it is turned on here.
    clearJob.value?.cancel()
    clearJob.value = null
    springPlacement.value = true
}

internal fun clearManualVisibleAutoScrollSpringPlacement(
    clearJob: MutableState<Job?>,
    springPlacement: MutableState<Boolean>
) {
    // Same cancel as above, so no timer fires later; the placement ends now instead of after the
    // delay.
    clearJob.value?.cancel()
    clearJob.value = null
    springPlacement.value = false
}

/** Turns spring placement off once the rows have had time to settle (600 ms). */
internal fun scheduleManualVisibleAutoScrollSpringPlacementClear(
    coroutineScope: CoroutineScope,
    clearJob: MutableState<Job?>,
    springPlacement: MutableState<Boolean>
) {
    // Only the latest timer runs: each call cancels the previous one, so a series of calls clears
    // 600 ms after the last. The job nulls its own holder when done, and activate or clear cancel
    // it before it fires.
    clearJob.value?.cancel()
    clearJob.value = coroutineScope.launch {
        delay(600L)
        springPlacement.value = false
        clearJob.value = null
    }
}

/** After an auto-scroll the portrait controls hide again in 3 s, unless the user is scrolling. */
internal fun schedulePortraitControlsAutoHideFromAutoScroll(
    portraitControlsCanAutoHide: Boolean,
    lyricLayerVisible: Boolean,
    coroutineScope: CoroutineScope,
    portraitControlsAutoHideJob: MutableState<Job?>,
    isUserScrolling: MutableState<Boolean>,
    portraitControlsVisible: MutableState<Boolean>
) {
    // Nothing is scheduled when the controls may not auto-hide, the lyric layer is hidden, or the
    // controls are already hidden. A running timer is then left as it is.
    if (!portraitControlsCanAutoHide || !lyricLayerVisible || !portraitControlsVisible.value) return
    portraitControlsAutoHideJob.value?.cancel()
    portraitControlsAutoHideJob.value = coroutineScope.launch {
        delay(3000L)
        // Scrolling is checked when the timer ends, not when it starts. If the user is scrolling
        // then, the controls stay and no new timer is started; the holder is cleared either way.
        if (!isUserScrolling.value) portraitControlsVisible.value = false
        portraitControlsAutoHideJob.value = null
    }
}

/** Shows the scrollbar and hides it again after 1.5 s without use. */
internal fun resetScrollbarHideTimer(
    coroutineScope: CoroutineScope,
    scrollbarHideTimerJob: MutableState<Job?>,
    targetScrollbarAlpha: MutableState<Float>
) {
    // Alpha goes to full on every call, before the timer restarts, so any use brings the bar back
    // at once.
    targetScrollbarAlpha.value = 1f
    scrollbarHideTimerJob.value?.cancel()
    // Each call cancels the pending hide, so the bar's target alpha drops 1.5 s after the last
    // call. The finished job stays in the holder.
    scrollbarHideTimerJob.value = coroutineScope.launch {
        delay(1500L)
        targetScrollbarAlpha.value = 0f
    }
}

/** Launches [scheduleManualTapPositionGuardClearWhenSettled] as the guard's job. */
internal fun scheduleManualTapPositionGuardClearWhenSettled(
    coroutineScope: CoroutineScope,
    manualTapPositionGuardJob: MutableState<Job?>,
    lazyListState: LazyListState,
    autoScrollJob: MutableState<Job?>,
    manualTapPositionGuardActive: MutableState<Boolean>,
    manualTapPositionGuardProtectedIndices: MutableState<Set<Int>>,
    timeoutMs: Long = 1500L
) {
    // A new tap cancels the previous guard's wait, so only the latest guard clears it. The
    // launched job is stored in the same holder the suspend overload receives, with timeoutMs
    // passed first.
    manualTapPositionGuardJob.value?.cancel()
    manualTapPositionGuardJob.value = coroutineScope.launch {
        scheduleManualTapPositionGuardClearWhenSettled(
            timeoutMs, lazyListState, autoScrollJob, manualTapPositionGuardActive,
            manualTapPositionGuardProtectedIndices, manualTapPositionGuardJob
        )
    }
}

/**
 * Puts the list on the line sung at [timeMs] after a seek: the line becomes current, the render
 * anchors hold it while the list jumps, and the row lands at [lyricActiveTopAnchorOffset].
 * Returns the line index (-1 when no line is sung then and the list stays).
 */
internal suspend fun positionLyricsAfterSeek(
    lazyListState: LazyListState,
    lyricActiveTopAnchorOffset: Int,
    processedLyricLines: List<NewPreviewLyricLine>,
    lineNavigator: TimingNavigator,
    seekRenderAnchorIndex: MutableIntState,
    seekImmediateRenderAnchorIndex: MutableIntState,
    currentLineIndex: MutableIntState,
    seekResetCounter: MutableState<Long>,
    currentTime: MutableState<Long>,
    previousObservedTime: MutableLongState,
    renderWindowState: LyricRenderWindowState,
    timeMs: Long
): Int {
    // Times and the current line are written before the early return. A seek into a gap between
    // lines still moves the time state and sets the current line to -1.
    val target = lineNavigator.findTargetIndex(timeMs)
    currentTime.value = timeMs
    previousObservedTime.longValue = timeMs
    currentLineIndex.intValue = target
    // The counter rises on every seek, including ones with no line, so anything keyed on it sees
    // each seek even when the target repeats.
    seekResetCounter.value += 1
    if (target < 0 || processedLyricLines.isEmpty()) return target
    // Both anchors are set before scrollToItem suspends, so frames composed during the jump
    // already hold the target row.
    seekRenderAnchorIndex.intValue = target
    seekImmediateRenderAnchorIndex.intValue = target
    // The window state maps the line to its row for the lines now rendered; the jump is not
    // animated.
    lazyListState.scrollToItem(renderWindowState.toLyricListIndex(processedLyricLines, target), lyricActiveTopAnchorOffset)
    return target
}

/**
 * Rebuilds the lyric list at [restoredProgressMs] (or the player's position): auto-scroll state is
 * reset, the line sung then is put in place, and the lyrics are shown again. With
 * [useInitialSnapFallback] and no line sung yet, the list starts at the first line.
 */
internal suspend fun rebuildLyricPresentation(
    isLyricLoading: Boolean,
    processedLyricLines: List<NewPreviewLyricLine>,
    onSeekTo: (Long) -> Unit,
    lineNavigator: TimingNavigator,
    lazyListState: LazyListState,
    lyricTargetScrollOffset: Int,
    lyricLayerVisible: Boolean,
    lyricsContentReady: MutableState<Boolean>,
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
    landscapeLeadingPlaceholderCount: Int,
    restoredProgressMs: Long,
    useInitialSnapFallback: Boolean
) {
    // Every running scroll and queued target is dropped first, so nothing started before the
    // rebuild moves the list afterwards.
    scrollJob.value?.cancel()
    scrollJob.value = null
    autoScrollJob.value?.cancel()
    autoScrollJob.value = null
    pendingAutoScrollIndex.intValue = -1
    autoScrollRunningTarget.intValue = -1
    isUserScrolling.value = false
    manualLyricScrollSinceLastAutoScroll.value = false
    // Goes through the clear helper so a pending spring-placement timer is cancelled too.
    clearManualVisibleAutoScrollSpringPlacement(manualVisibleAutoScrollSpringClearJob, manualVisibleAutoScrollSpringPlacement)
    lastSkippedScrollIndex.intValue = -1
    consecutiveAutoScrollSkipStreak.intValue = 0
    // Heights measured before the rebuild are dropped, so rows are measured again.
    measuredLyricItemHeights.clear()
    // While loading, or with no lines, there is nothing to position. The list is marked ready only
    // once loading has finished, so a finished but empty lyric set still shows as ready.
    if (isLyricLoading || processedLyricLines.isEmpty()) {
        lastAutoScrolledIndex.intValue = -1
        setLyricsContentReady(lyricsContentReady, !isLyricLoading)
        return
    }
    // Negative progress is clamped to 0, and the player is sought to the same value so playback
    // and the lyric list start from one position.
    val progress = restoredProgressMs.coerceAtLeast(0L)
    currentTime.value = progress
    onSeekTo(progress)
    var target = lineNavigator.findTargetIndex(progress)
    if (target < 0 && useInitialSnapFallback) target = 0
    initialBuildTargetIndex.intValue = target
    // Played lines are hidden only while the suspending scrollToItem below runs, and only when
    // lines precede the target on a shown layer; the flag is cleared right after.
    hidePlayedLinesDuringInitialBuild.value = lyricLayerVisible && target > 0
    if (target >= 0) {
        // The row is the window's index for the target plus the landscape placeholders in front of
        // it, placed at lyricTargetScrollOffset.
        lazyListState.scrollToItem(
            lyricRenderWindowState.toLyricListIndex(processedLyricLines, target) + landscapeLeadingPlaceholderCount,
            lyricTargetScrollOffset
        )
    }
    // The target, which may be -1, is recorded as already scrolled to, so auto-scroll state starts
    // from the rebuilt position.
    lastAutoScrolledIndex.intValue = target
    setLyricsContentReady(lyricsContentReady, true)
    hidePlayedLinesDuringInitialBuild.value = false
    logAutoScroll("rebuild at $progress target=$target")
}

/** The seek bar's drag: its progress (0..1) while the thumb is held, null otherwise. */
class PlaybackSeekUiState {
    /**
     * Set on the first value change of a drag and cleared by finishSeekDrag, so the drag-start
     * callback fires once per drag.
     */
    var isSeekDragging by mutableStateOf(false)
    /**
     * Written by every value change; finishSeekDrag clears it even when no drag was under way.
     */
    var draggingProgress by mutableStateOf<Float?>(null)
}

/**
 * The seek slider moved to [value] (0..1) of a span of [durationB] starting at [durationA]:
 * shows the drag and reports the position it points at.
 */
fun onSeekValueChange(
    value: Float,
    durationA: Long,
    durationB: Long,
    state: PlaybackSeekUiState,
    onSeek: (Long) -> Unit,
    onFinish: (Boolean) -> Unit
): Any {
    // Only the first change of a drag starts it and reports true; later changes within the drag
    // just move the progress.
    if (!state.isSeekDragging) {
        state.isSeekDragging = true
        onFinish(true)
    }
    // NaN or infinite input becomes 0 and the rest is clamped to 0..1, so the position below stays
    // inside the span.
    val progress = value.takeIf { it.isFinite() }?.coerceIn(0f, 1f) ?: 0f
    state.draggingProgress = progress
    // Example: value 0.25, durationA 1000 and durationB 200000 give 1000 + 50000 = 51000 ms. A
    // value of 1.4 is clamped to 1 and gives 201000. A negative span counts as 0, giving
    // durationA, and the sum is floored at 0.
    onSeek((durationA + (progress * durationB.coerceAtLeast(0L)).toLong()).coerceAtLeast(0L))
    return Unit
}

/** Fills the song sheet's [holder] with [file] and whether it is a favourite. */
fun loadPreviewSongInfo(file: AudioFile, holder: PreviewSongInfoStateHolder, context: Context): Any {
    holder.audio = file
    // Favourites are read from the store on every call and matched by exact path string.
    holder.isFavorite = LocalPlaylistStore.loadFavoritePaths(context).contains(file.path)
    return Unit
}

/** As [loadPreviewSongInfo] after the file changed on disk: its size and date are read again. */
fun refreshPreviewSongInfo(file: AudioFile, holder: PreviewSongInfoStateHolder, context: Context): Any {
    val onDisk = File(file.path)
    // A file missing on disk keeps its old size and date. copy builds a new object, so the
    // caller's file is left unchanged.
    val refreshed = if (onDisk.exists()) file.copy(fileSize = onDisk.length(), lastModified = onDisk.lastModified()) else file
    return loadPreviewSongInfo(refreshed, holder, context)
}

/**
 * Asks the lyric list to scroll to [requestedTargetIndex]. While a scroll runs, a plain request is
 * queued behind it (the running scroll drains it); a fast jump cancels it and starts at once.
 * [reason] names the request in the log and decides the manual-scroll handling (sources naming
 * "auto" jump or spring back after the user moved the list).
 */
internal fun requestAutoScroll(
    sourceLines: List<NewPreviewLyricLine>,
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
    requestedTargetIndex: Int,
    fastJumpActive: Boolean,
    reason: String
) {
    // Out-of-range targets, including -1 and any target on an empty list, are ignored before any
    // state changes, blur included.
    if (requestedTargetIndex !in sourceLines.indices) return
    // The list follows playback again, so the lines get their blur back when the user wants it.
    if (lyricBlurPreferenceEnabled.value) isLyricBlurEnabled.value = true
    // Example: while a scroll to 5 runs, requests for 6 then 7 leave 7 pending, since each
    // overwrites the last. A request for 5 itself is dropped.
    if (autoScrollJob.value?.isActive == true && !fastJumpActive) {
        if (autoScrollRunningTarget.intValue != requestedTargetIndex) {
            pendingAutoScrollIndex.intValue = requestedTargetIndex
            logAutoScroll("queue source=$reason target=$requestedTargetIndex")
        }
        return
    }
    // A new scroll starts here. The old job is cancelled, the queue cleared, and the running
    // target set before launching, so requests arriving meanwhile compare against the new target.
    autoScrollJob.value?.cancel()
    pendingAutoScrollIndex.intValue = -1
    autoScrollRunningTarget.intValue = requestedTargetIndex
    logAutoScroll("request source=$reason target=$requestedTargetIndex fastJump=$fastJumpActive")
    // The coroutine object receives the target twice, along with every state it reads or writes.
    // The job is stored so the next request can queue behind it or cancel it.
    autoScrollJob.value = coroutineScope.launch {
        AutoScrollCoroutine(
            requestedTargetIndex, fastJumpActive, reason, requestedTargetIndex, autoScrollMinIntervalMs, lazyListState,
            lyricTargetScrollOffset, sourceLines, manualLyricScrollSinceLastAutoScroll, landscapeLeadingPlaceholderCount,
            lastAutoScrollWallTime, manualVisibleAutoScrollSpringClearJob, manualVisibleAutoScrollSpringPlacement,
            seekImmediateRenderJob, seekRenderAnchorIndex, seekImmediateRenderAnchorIndex, lyricFastJumpJob, currentTime,
            lyricFastJumpFrozenTime, currentLineIndex, lyricFastJumpFrozenLineIndex, lyricFastJumpFreezeActive,
            lyricFastJumpDirection, lyricFastJumpHidden, manualRenderAnchorIndex, lyricRenderWindowState,
            lyricFastJumpRevealKey, lyricFastJumpRevealAnchorIndex, coroutineScope, preservedAutoScrollRenderIndices,
            portraitControlsCanAutoHide, lyricLayerVisible, portraitControlsAutoHideJob, isUserScrolling,
            portraitControlsVisible, pendingAutoScrollIndex, autoScrollRunningTarget,
            hideInterludeAnimationDuringManualScroll, suppressedManualTapInterludePlaceholderIndex
        ).run()
    }
}

/** Lyrics and metadata of [requestSourcePath], read again as the refresh does. */
internal suspend fun refreshResult(
    activity: LyricPreviewActivity,
    requestSourcePath: String,
    requestMediaStoreId: Long,
    previewTitleState: MutableState<String>
): Pair<PlayerLyricPreviewPayload?, PreviewAudioMetadata> =
    RefreshCurrentPreviewAudioDataResult(activity, requestSourcePath, requestMediaStoreId, previewTitleState)()

/** Cover bytes (JPEG) for a notification's artwork. */
internal fun previewCoverArtworkData(cover: android.graphics.Bitmap): ByteArray =
    java.io.ByteArrayOutputStream().use { out ->
        cover.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
        // JPEG at quality 90 of 100; the compressed bytes come back as a new array.
        out.toByteArray()
    }

/**
 * Puts the song's tags on the local preview player's item, which its media session shows; the
 * shared player's notification is updated through its controller.
 */
internal fun LyricPreviewActivity.updatePlayerNotificationMetadata(
    title: String,
    artist: String,
    album: String,
    lyrics: List<PlainTextLyricLine>
) {
    // Without a player or a current item there is nothing to update, and the call returns quietly.
    val player = mediaPlayer ?: return
    val item = player.currentMediaItem ?: return
    // buildUpon keeps the item's other metadata fields. The description becomes the first
    // non-blank lyric line, or null when there is none.
    val metadata = item.mediaMetadata.buildUpon()
        .setTitle(title)
        .setArtist(artist)
        .setAlbumTitle(album)
        .setDescription(lyrics.firstOrNull { it.text.isNotBlank() }?.text)
        .build()
    // The item is replaced only when the metadata changed, so repeated calls with the same tags
    // leave the player untouched. The current index keeps the item in its place.
    if (metadata != item.mediaMetadata) {
        player.replaceMediaItem(player.currentMediaItemIndex, item.buildUpon().setMediaMetadata(metadata).build())
    }
}

/** Compares two file paths as the same file (absolute, normalised); blank paths match nothing. */
internal object PreviewPathMatcher {
    fun samePath(a: String?, b: String?): Boolean {
        // Null or blank on either side never matches, even when both sides are blank.
        if (a.isNullOrBlank() || b.isNullOrBlank()) return false
        // Identical strings match without touching the file system.
        if (a == b) return true
        // Relative paths resolve against the working directory and "." and ".." segments are
        // removed, so "/a/./b.mp3" matches "/a/b.mp3". Symbolic links are not followed.
        return File(a).absoluteFile.normalize() == File(b).absoluteFile.normalize()
    }
}
