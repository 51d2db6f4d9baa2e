/*
 * Runs the lyric side of a seek to position. After 140 ms it lifts the fast-jump freeze and
 * repositions the list through positionLyricsAfterSeek, which returns the anchor line. It then
 * waits two frames plus 80 ms before revealing the lyrics at that anchor and scheduling the anchor
 * clear. After another 140 ms it resets the jump direction and reveal anchor, unless the lyrics
 * have been hidden again. It ends by dropping the fast-jump job reference.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun seekWithLyricTransition(
    position: Long,
    lyricFastJumpFreezeActive: androidx.compose.runtime.MutableState<Boolean>,
    lazyListState: LazyListState,
    lyricTargetScrollOffset: Int,
    processedLyricLines: List<NewPreviewLyricLine>,
    lineNavigator: TimingNavigator,
    seekRenderAnchorIndex: MutableIntState,
    seekImmediateRenderAnchorIndex: MutableIntState,
    currentLineIndex: MutableIntState,
    seekResetCounter: androidx.compose.runtime.MutableState<Long>,
    currentTime: androidx.compose.runtime.MutableState<Long>,
    previousObservedTime: MutableLongState,
    lyricRenderWindowState: LyricRenderWindowState,
    lyricFastJumpRevealKey: MutableLongState,
    lyricFastJumpRevealAnchorIndex: MutableIntState,
    lyricFastJumpHidden: androidx.compose.runtime.MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    seekImmediateRenderJob: androidx.compose.runtime.MutableState<Job?>,
    lyricFastJumpDirection: MutableIntState,
    lyricFastJumpJob: androidx.compose.runtime.MutableState<Job?>
) {
    kotlinx.coroutines.delay(140L)
    setLyricFastJumpFreezeActive(lyricFastJumpFreezeActive, false)
    // The returned index is used for the reveal anchor and as the target that the scheduled clear
    // compares against.
    val targetAnchorIndex = positionLyricsAfterSeek(
        lazyListState = lazyListState,
        lyricActiveTopAnchorOffset = lyricTargetScrollOffset,
        processedLyricLines = processedLyricLines,
        lineNavigator = lineNavigator,
        seekRenderAnchorIndex = seekRenderAnchorIndex,
        seekImmediateRenderAnchorIndex = seekImmediateRenderAnchorIndex,
        currentLineIndex = currentLineIndex,
        seekResetCounter = seekResetCounter,
        currentTime = currentTime,
        previousObservedTime = previousObservedTime,
        renderWindowState = lyricRenderWindowState,
        timeMs = position
    )
    withFrameNanos(IndexedMapper(19) as (Long) -> Unit)
    withFrameNanos(IndexedMapper(20) as (Long) -> Unit)
    kotlinx.coroutines.delay(80L)
    // Incrementing the key gives observers a changed value on every reveal, even when the anchor
    // index repeats, for example 3 becomes 4.
    setLyricFastJumpRevealKey(lyricFastJumpRevealKey, getLyricFastJumpRevealKey(lyricFastJumpRevealKey) + 1L)
    setLyricFastJumpRevealAnchorIndex(lyricFastJumpRevealAnchorIndex, targetAnchorIndex)
    setLyricFastJumpHidden(lyricFastJumpHidden, false)
    // The clear is launched in coroutineScope rather than run inline, so it does not delay this
    // function. With holdMs left at 0, the anchors are released two frames later if they still
    // match.
    scheduleSeekRenderAnchorClear(
        scope = coroutineScope,
        seekImmediateRenderJob = seekImmediateRenderJob,
        seekRenderAnchorIndex = seekRenderAnchorIndex,
        seekImmediateRenderAnchorIndex = seekImmediateRenderAnchorIndex,
        targetIndex = targetAnchorIndex
    )
    kotlinx.coroutines.delay(140L)
    // If the lyrics were hidden again during the wait, the direction and reveal anchor are kept.
    if (!getLyricFastJumpHidden(lyricFastJumpHidden)) {
        setLyricFastJumpDirection(lyricFastJumpDirection, 0)
        setLyricFastJumpRevealAnchorIndex(lyricFastJumpRevealAnchorIndex, -1)
    }
    // This is reached only on normal completion, because cancellation during any delay or frame
    // wait throws before this line.
    setLyricFastJumpJob(lyricFastJumpJob, null)
}
