/*
 * Maps a drag on a scrollbar to list scrolling: each vertical step, divided by the pixel range,
 * moves a progress fraction clamped to 0..1, and that fraction times the maximum index picks the
 * item to jump to. Drag start, end and cancel set or clear a dragging flag, and every callback
 * calls resetHideTimer with the shared job and target alpha. The companion functions take all
 * state as parameters rather than reading the instance.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScrollbarDragInputHandler(
    private val scope: CoroutineScope,
    private val hideTimerJob: MutableState<Job?>,
    private val targetScrollbarAlpha: MutableState<Float>,
    private val isDragging: MutableState<Boolean>,
    private val scrollRangePx: Float,
    private val maxScrollIndex: Int,
    private val dragProgress: MutableState<Float>,
    private val listState: LazyListState
) : PointerInputEventHandler {

    companion object {
        @JvmName("resetDragStateOnCancel")
        internal fun resetDragStateOnCancel(
            scope: CoroutineScope,
            isDragging: MutableState<Boolean>,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>
        ) {
            // Clears the flag before resetting the timer, the same steps as onDragEnded.
            isDragging.value = false
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        }

        @JvmName("handleDragUpdate")
        internal fun handleDragUpdate(
            scrollRangePx: Float,
            maxScrollIndex: Int,
            scope: CoroutineScope,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>,
            dragProgress: MutableState<Float>,
            listState: LazyListState,
            change: PointerInputChange,
            // Boxed, as the Java dispatcher holds it.
            offset: Offset?
        ) {
            // Consuming the change marks this pointer movement as used, so other pointer handlers
            // can see it is taken.
            change.consume()
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
            // A null offset counts as no movement. Example: with scrollRangePx 500, a 50 px
            // downward step adds 0.1 to the progress, and an upward step subtracts it.
            val dragDelta = (offset?.y ?: 0f) / scrollRangePx
            dragProgress.value = (dragProgress.value + dragDelta).coerceIn(0f, 1f)

            // Example: progress 0.37 with maxScrollIndex 20 gives 7.4, truncated to item 7;
            // progress 1 lands exactly on maxScrollIndex.
            val targetIndex = (dragProgress.value * maxScrollIndex).toInt().coerceIn(0, maxScrollIndex)
            // scrollToItem suspends, so each drag step launches its own jump without waiting for
            // earlier ones.
            scope.launch {
                listState.scrollToItem(targetIndex, 0)
            }
        }

        @JvmName("onDragStarted")
        internal fun onDragStarted(
            scope: CoroutineScope,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>,
            isDragging: MutableState<Boolean>,
            offset: Offset?
        ) {
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
            isDragging.value = true
        }

        @JvmName("onDragEnded")
        internal fun onDragEnded(
            scope: CoroutineScope,
            isDragging: MutableState<Boolean>,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>
        ) {
            isDragging.value = false
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        }
    }

    /**
     * Each callback object is cast to the function type detectDragGestures expects for its slot.
     */
    override suspend fun PointerInputScope.invoke() {
        @Suppress("UNCHECKED_CAST")
        detectDragGestures(
            onDragStart = ScrollbarOffsetHandler(1, scope, hideTimerJob, targetScrollbarAlpha, isDragging) as (Offset) -> Unit,
            onDragEnd = StateToggleAction(4, scope, isDragging, hideTimerJob, targetScrollbarAlpha) as () -> Unit,
            onDragCancel = StateToggleAction(5, scope, isDragging, hideTimerJob, targetScrollbarAlpha) as () -> Unit,
            onDrag = ScrollDragHandler(
                scrollRangePx, maxScrollIndex, scope, hideTimerJob, targetScrollbarAlpha, dragProgress, listState, 1
            ) as (PointerInputChange, Offset) -> Unit
        )
    }
}
