/*
 * Scrolls the lyric list to a target line inside a coroutine, then keeps going with any target
 * queued while it was scrolling. Each pass picks one of four modes. The modes are a detached fast
 * jump (freeze, hide, jump, reveal), a spring-placed scroll, an animated scroll or an instant
 * scroll. The choice depends on whether the user scrolled by hand, whether the target is still
 * visible, forceAnimate, and the time since the last auto-scroll. All coordination goes through
 * caller-owned Compose state objects that run() reads and writes. The finally block resets the
 * interlude and spring flags whether the loop ends normally or is cancelled.
 */
package com.example.LyricBox

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only constructor-supplied values and shared state holders; run() mutates the holders in
 * place, so other code observing them sees each step.
 */
internal class AutoScrollCoroutine(
    private val positionTargetIndex: Int, private val forceAnimate: Boolean, private val source: String, private val targetIndex: Int,
    private val autoScrollMinIntervalMs: Long, private val lazyListState: LazyListState,
    private val lyricTargetScrollOffset: Int, private val processedLyricLines: List<NewPreviewLyricLine>,
    private val manualLyricScrollSinceLastAutoScroll: MutableState<Boolean>, private val landscapeLeadingPlaceholderCount: Int,
    private val lastAutoScrollWallTime: MutableLongState,
    private val manualVisibleAutoScrollSpringClearJob: MutableState<Job?>,
    private val manualVisibleAutoScrollSpringPlacement: MutableState<Boolean>,
    private val seekImmediateRenderJob: MutableState<Job?>,
    private val seekRenderAnchorIndex: MutableIntState,
    private val seekImmediateRenderAnchorIndex: MutableIntState,
    private val lyricFastJumpJob: MutableState<Job?>,
    private val currentTime: MutableState<Long>,
    private val lyricFastJumpFrozenTime: MutableLongState,
    private val currentLineIndex: MutableIntState,
    private val lyricFastJumpFrozenLineIndex: MutableIntState,
    private val lyricFastJumpFreezeActive: MutableState<Boolean>,
    private val lyricFastJumpDirection: MutableIntState,
    private val lyricFastJumpHidden: MutableState<Boolean>,
    private val manualRenderAnchorIndex: MutableIntState,
    private val lyricRenderWindowState: LyricRenderWindowState,
    private val lyricFastJumpRevealKey: MutableLongState,
    private val lyricFastJumpRevealAnchorIndex: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val preservedAutoScrollRenderIndices: SnapshotStateMap<Int, Long>,
    private val portraitControlsCanAutoHide: Boolean,
    private val lyricLayerVisible: Boolean, private val portraitControlsAutoHideJob: MutableState<Job?>,
    private val isUserScrolling: MutableState<Boolean>, private val portraitControlsVisible: MutableState<Boolean>,
    private val pendingAutoScrollIndex: MutableIntState, private val autoScrollRunningTarget: MutableIntState,
    private val hideInterludeAnimationDuringManualScroll: MutableState<Boolean>,
    private val suppressedManualTapInterludePlaceholderIndex: MutableIntState,
) {
    suspend fun run() {
        // A negative index ends the loop, so a negative positionTargetIndex runs no pass, though
        // the finally block still executes.
        var nextIndex = positionTargetIndex
        var nextForceAnimate = forceAnimate
        try {
            while (nextIndex >= 0) {
                val finalIndex = nextIndex
                val finalForceAnimate = nextForceAnimate
                // Suspends across two frame callbacks before the clock and the list layout are
                // read.
                withFrameNanos(IndexedMapper(12) as (Long) -> Unit)
                withFrameNanos(IndexedMapper(13) as (Long) -> Unit)
                // Elapsed milliseconds since boot. Example: if the last stamp is 1000, now is 1250
                // and the minimum interval is 300, the delta of 250 is below 300, so the scroll is
                // instant unless another flag forces animation.
                val currentNanos = SystemClock.elapsedRealtime()
                // 手动滚动后目标行不在视口内时，按方向走快跳。
                val detachedManualFastJumpDirection = when {
                    source.contains("auto") && manualLyricScrollSinceLastAutoScroll.value &&
                        !isAutoScrollTargetVisible(
                            lazyListState, landscapeLeadingPlaceholderCount, processedLyricLines,
                            targetIndex, finalIndex
                        ) -> resolveDetachedManualScrollFastJumpDirection(
                        lazyListState, landscapeLeadingPlaceholderCount, processedLyricLines, finalIndex
                    )
                    else -> 0
                }
                val isDetachedManualFastJump = detachedManualFastJumpDirection != 0
                // 手动滚动后目标行仍可见时，启用弹簧放置。
                val isManualVisibleAutoSpringJump = source.contains("auto") &&
                    manualLyricScrollSinceLastAutoScroll.value &&
                    isAutoScrollTargetVisible(
                        lazyListState, landscapeLeadingPlaceholderCount, processedLyricLines, targetIndex, finalIndex
                    )
                // Both manual cases always animate; otherwise animation needs forceAnimate or
                // enough time since the last auto-scroll.
                val shouldAnimate = isDetachedManualFastJump || isManualVisibleAutoSpringJump ||
                    finalForceAnimate || currentNanos - lastAutoScrollWallTime.value >= autoScrollMinIntervalMs
                // The mode label follows the same precedence as the branches below.
                logAutoScroll(
                    "execute source=$source target=$finalIndex mode=${
                        when {
                            isDetachedManualFastJump -> "manual-detached-fast-jump"
                            isManualVisibleAutoSpringJump -> "manual-visible-spring"
                            shouldAnimate -> "animate"
                            else -> "instant"
                        }
                    } deltaSinceLast=${currentNanos - lastAutoScrollWallTime.value}ms forceAnimate=$finalForceAnimate"
                )
                // Spring placement is switched on before the scroll and its clear is scheduled
                // after it.
                if (isManualVisibleAutoSpringJump) {
                    activateManualVisibleAutoScrollSpringPlacement(
                        manualVisibleAutoScrollSpringClearJob,
                        manualVisibleAutoScrollSpringPlacement
                    )
                }

                // Sequence is hide for 140 ms, jump instantly, wait two frames plus 80 ms, reveal,
                // then wait 140 ms more before resetting the direction.
                if (isDetachedManualFastJump) {
                    // 先冻结并隐藏当前歌词，再瞬移到目标行，之后渐显。
                    val anchorIndex = currentVisibleLyricAnchorIndex(
                        lazyListState,
                        landscapeLeadingPlaceholderCount,
                        processedLyricLines
                    )
                    // Drops any earlier anchor-clear job so it cannot reset the anchors set here.
                    seekImmediateRenderJob.value?.cancel()
                    seekImmediateRenderJob.value = null
                    if (anchorIndex != null) {
                        seekRenderAnchorIndex.intValue = anchorIndex
                        seekImmediateRenderAnchorIndex.intValue = anchorIndex
                    }
                    lyricFastJumpJob.value?.cancel()
                    lyricFastJumpFrozenTime.value = currentTime.value
                    // Falls back to the current line index when no visible lyric anchor is found.
                    lyricFastJumpFrozenLineIndex.value = anchorIndex ?: currentLineIndex.value
                    lyricFastJumpFreezeActive.value = true
                    lyricFastJumpDirection.value = detachedManualFastJumpDirection
                    lyricFastJumpHidden.value = true
                    delay(140)

                    // Unfreezes, drops any manual anchor and points both seek anchors at the
                    // target before the jump.
                    lyricFastJumpFreezeActive.value =
                        false; manualRenderAnchorIndex.intValue = -1; seekRenderAnchorIndex.intValue =
                        finalIndex
                    seekImmediateRenderAnchorIndex.intValue = finalIndex
                    val scrollIdx = toLyricListIndex(
                        lyricRenderWindowState,
                        processedLyricLines,
                        finalIndex
                    )
                    // The jump is instant because the lyrics are hidden at this point.
                    lazyListState.scrollToItem(scrollIdx, lyricTargetScrollOffset)

                    withFrameNanos(IndexedMapper(14) as (Long) -> Unit); withFrameNanos(IndexedMapper(15) as (Long) -> Unit)
                    delay(80)

                    // Incrementing the reveal key gives observers a new value even when the anchor
                    // index is unchanged.
                    lyricFastJumpRevealKey.value += 1; lyricFastJumpRevealAnchorIndex.value =
                        finalIndex
                    lyricFastJumpHidden.value = false

                    // Schedules the clearing of the seek anchors set for finalIndex.
                    scheduleSeekRenderAnchorClear(
                        coroutineScope,
                        seekImmediateRenderJob,
                        seekRenderAnchorIndex,
                        seekImmediateRenderAnchorIndex,
                        finalIndex
                    )
                    delay(140)

                    // If something hid the lyrics again during the delay, the direction and reveal
                    // anchor are left for that jump.
                    if (!lyricFastJumpHidden.value) {
                        lyricFastJumpDirection.value = 0; lyricFastJumpRevealAnchorIndex.value =
                            -1
                    }
                } else if (shouldAnimate) {
                    // The lyric index is mapped through the render window state to the list index
                    // that the scroll call takes.
                    val scrollIdx = toLyricListIndex(
                        lyricRenderWindowState,
                        processedLyricLines,
                        finalIndex
                    )
                    // Animated scroll that keeps the configured target offset.
                    lazyListState.animateScrollToItem(scrollIdx, lyricTargetScrollOffset)
                } else {
                    val scrollIdx = toLyricListIndex(
                        lyricRenderWindowState,
                        processedLyricLines,
                        finalIndex
                    )
                    // Instant scroll when the minimum interval has not elapsed and nothing forces
                    // animation.
                    lazyListState.scrollToItem(scrollIdx, lyricTargetScrollOffset)
                }

                if (isManualVisibleAutoSpringJump) {
                    // Schedules the spring-placement clear only after the scroll has completed.
                    scheduleManualVisibleAutoScrollSpringPlacementClear(
                        coroutineScope, manualVisibleAutoScrollSpringClearJob,
                        manualVisibleAutoScrollSpringPlacement
                    )
                }
                // Records the currently visible lyrics in the preserved render-index map after
                // every scroll mode.
                preserveCurrentVisibleLyricsForAutoScroll(
                    coroutineScope,
                    lazyListState,
                    landscapeLeadingPlaceholderCount,
                    processedLyricLines,
                    preservedAutoScrollRenderIndices,
                    180L
                )
                // Only auto sources consume the manual-scroll flag, so a later auto pass takes the
                // normal path.
                if (source.contains("auto")) {
                    manualLyricScrollSinceLastAutoScroll.value = false
                }
                // Stamps the clock value read before the scroll, not the time the scroll finished.
                lastAutoScrollWallTime.value = currentNanos
                logAutoScroll("complete target=$finalIndex visible=${lazyListState.firstVisibleItemIndex}")
                // getOrNull makes an out-of-range target skip the interlude diagnostic.
                val targetLine = processedLyricLines.getOrNull(finalIndex)
                if (targetLine != null && targetLine.isInterlude) {
                    logInterludeDiagnostic(
                        "executeComplete source=$source target=$finalIndex interlude begin=${targetLine.begin}" +
                            " end=${targetLine.end} time=${currentTime.value}" +
                            " firstVisible=${lazyListState.firstVisibleItemIndex}" +
                            " offset=${lazyListState.firstVisibleItemScrollOffset}"
                    )
                }
                // Runs after each pass, including passes that only drain a queued target.
                schedulePortraitControlsAutoHideFromAutoScroll(
                    portraitControlsCanAutoHide,
                    lyricLayerVisible,
                    coroutineScope,
                    portraitControlsAutoHideJob,
                    isUserScrolling,
                    portraitControlsVisible
                )

                // 滚动期间排队的新目标接着执行，否则结束循环。
                val pendingIndex = pendingAutoScrollIndex.intValue
                // A queued target that differs from the one just reached runs next without forced
                // animation; a queued target equal to it is discarded. Example: after reaching 7
                // with 9 pending, the loop runs 9; with 7 pending, it exits and both indices
                // become -1.
                if (pendingIndex >= 0 && pendingIndex != finalIndex) {
                    pendingAutoScrollIndex.intValue = -1
                    autoScrollRunningTarget.intValue = pendingIndex
                    logAutoScroll("drain pending target=$pendingIndex")
                    nextIndex = pendingIndex; nextForceAnimate = false
                } else {
                    pendingAutoScrollIndex.intValue = -1
                    autoScrollRunningTarget.intValue = -1
                    nextIndex = -1; nextForceAnimate = finalForceAnimate
                }
            }
        } catch (e: CancellationException) {
            // Logs the running and pending targets, then rethrows so cancellation still
            // propagates.
            logAutoScroll(
                "cancelled running=${autoScrollRunningTarget.value} pending=${pendingAutoScrollIndex.value}"
            )
            throw e
        } finally {
            // 无论正常结束还是被取消，都恢复间奏动画与弹簧放置状态。
            hideInterludeAnimationDuringManualScroll.value = false
            suppressedManualTapInterludePlaceholderIndex.value = -1
            // Spring placement can still be on if cancellation came between enabling it and the
            // post-scroll clear.
            if (manualVisibleAutoScrollSpringPlacement.value) {
                scheduleManualVisibleAutoScrollSpringPlacementClear(
                    coroutineScope, manualVisibleAutoScrollSpringClearJob,
                    manualVisibleAutoScrollSpringPlacement
                )
            }
        }
    }
}
