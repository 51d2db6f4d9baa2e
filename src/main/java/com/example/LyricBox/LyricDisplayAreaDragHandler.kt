/*
 * Turns vertical drags on a scrollbar track into list positions. A press or a move maps the
 * pointer's y, centred on the thumb, to a progress in 0..1 stored in lyricScrollbarProgress. That
 * progress becomes an item index in 0..maxScrollIndex, and the LazyListState jumps there in a
 * coroutine. Start and each move call resetScrollbarHideTimer with the shared job and alpha state,
 * and start also sets lyricScrollbarDragging. End and cancel are handled by StateToggleAction
 * objects. The companion functions clear the dragging flag and call the same timer reset.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LyricDisplayAreaDragHandler(
    private val thumbHeightPx: Float,
    private val scrollRangePx: Float,
    private val maxScrollIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val scrollbarHideTimerJob: MutableState<Job?>,
    private val targetScrollbarAlpha: MutableState<Float>,
    private val lyricScrollbarDragging: MutableState<Boolean>,
    private val lyricScrollbarProgress: MutableState<Float>,
    private val lazyListState: LazyListState,
    private val hasScrollableContent: Boolean,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Subtracting half the thumb height lines the thumb's centre up with the pointer. For
        // example, thumbHeightPx 40, scrollRangePx 400 and y 220 give (220 - 20) / 400 = 0.5, so
        // with maxScrollIndex 10 the list jumps to item 5.
        val onDragStart: (Offset) -> Unit = { offset ->
            resetScrollbarHideTimer(coroutineScope, scrollbarHideTimerJob, targetScrollbarAlpha)
            lyricScrollbarDragging.value = true
            lyricScrollbarProgress.value = ((offset.y - thumbHeightPx / 2f) / scrollRangePx).coerceIn(0f, 1f)
            val targetIndex = (lyricScrollbarProgress.value * maxScrollIndex).toInt().coerceIn(0, maxScrollIndex)
            coroutineScope.launch {
                // scrollToItem suspends, so it runs in a launched coroutine instead of inside the
                // non-suspending callback.
                lazyListState.scrollToItem(targetIndex)
            }
        }

        detectDragGestures(
            onDragStart = onDragStart,
            onDragEnd = StateToggleAction(2, coroutineScope, lyricScrollbarDragging, scrollbarHideTimerJob, targetScrollbarAlpha) as () -> Unit,
            onDragCancel = StateToggleAction(3, coroutineScope, lyricScrollbarDragging, scrollbarHideTimerJob, targetScrollbarAlpha) as () -> Unit
        ) { change, dragAmount ->
            change.consume()
            // change.consume() above marks this pointer change as handled, so other pointer
            // handlers see it as used.
            resetScrollbarHideTimer(coroutineScope, scrollbarHideTimerJob, targetScrollbarAlpha)
            // Without scrollable content the progress is pinned to 0, so every move targets index
            // 0.
            if (hasScrollableContent) {
                lyricScrollbarProgress.value = ((change.position.y - thumbHeightPx / 2f) / scrollRangePx).coerceIn(0f, 1f)
            } else {
                lyricScrollbarProgress.value = 0f
            }
            // toInt truncates, so progress 0.99 with maxScrollIndex 10 gives 9, and only a
            // progress of exactly 1 reaches the last index.
            val targetIndex = (lyricScrollbarProgress.value * maxScrollIndex).toInt().coerceIn(0, maxScrollIndex)
            coroutineScope.launch {
                lazyListState.scrollToItem(targetIndex)
            }
        }
    }

    companion object {
        /**
         * Clears the dragging flag first and then calls resetScrollbarHideTimer with the shared
         * job and alpha state; onDragCancel below takes the same two steps.
         */
        @JvmName("onDragEnd")
        internal fun onDragEnd(
            coroutineScope: CoroutineScope,
            lyricScrollbarDragging: MutableState<Boolean>,
            scrollbarHideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>
        ) {
            lyricScrollbarDragging.value = false
            resetScrollbarHideTimer(coroutineScope, scrollbarHideTimerJob, targetScrollbarAlpha)
        }

        @JvmName("onDragCancel")
        internal fun onDragCancel(
            coroutineScope: CoroutineScope,
            lyricScrollbarDragging: MutableState<Boolean>,
            scrollbarHideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>
        ) {
            lyricScrollbarDragging.value = false
            resetScrollbarHideTimer(coroutineScope, scrollbarHideTimerJob, targetScrollbarAlpha)
        }
    }
}
