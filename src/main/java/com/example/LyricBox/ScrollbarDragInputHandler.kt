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

/**
 * Handles drags on the scrollbar by mapping vertical movement to a 0..1 progress value and jumping
 * the list to the matching item.
 */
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
        private fun resetDragStateOnCancel(
            scope: CoroutineScope,
            isDragging: MutableState<Boolean>,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>
        ) {
            isDragging.value = false
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        }

        private fun handleDragUpdate(
            scrollRangePx: Float,
            maxScrollIndex: Int,
            scope: CoroutineScope,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>,
            dragProgress: MutableState<Float>,
            listState: LazyListState,
            change: PointerInputChange,
            offset: Offset
        ) {
            // Consumed so the list and its parents do not also act on this drag.
            change.consume()
            // Every drag event restarts the hide timer.
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
            // Progress moves by drag distance over track length. With scrollRangePx 500, a 50 px
            // drag adds 0.1.
            val dragDelta = offset.y / scrollRangePx
            dragProgress.value = (dragProgress.value + dragDelta).coerceIn(0f, 1f)

            // For example, progress 0.5 with maxScrollIndex 40 gives item 20. toInt truncates, and
            // the clamp keeps the index within 0..maxScrollIndex.
            val targetIndex = (dragProgress.value * maxScrollIndex).toInt().coerceIn(0, maxScrollIndex)
            // scrollToItem suspends, so each event launches its own jump. Offset 0 aligns the
            // item's top with the viewport.
            scope.launch {
                listState.scrollToItem(targetIndex, 0)
            }
        }

        private fun onDragStarted(
            scope: CoroutineScope,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>,
            isDragging: MutableState<Boolean>,
            offset: Offset
        ) {
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
            isDragging.value = true
        }

        private fun onDragEnded(
            scope: CoroutineScope,
            isDragging: MutableState<Boolean>,
            hideTimerJob: MutableState<Job?>,
            targetScrollbarAlpha: MutableState<Float>
        ) {
            // An ended drag and a cancelled drag both clear the dragging flag and restart the hide
            // timer.
            isDragging.value = false
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        }
    }

    override suspend fun PointerInputScope.invoke() {
        // onDragStart fires only after the pointer passes touch slop, so a plain tap does not
        // start a drag.
        detectDragGestures(
            onDragStart = { offset ->
                onDragStarted(scope, hideTimerJob, targetScrollbarAlpha, isDragging, offset)
            },
            onDragEnd = {
                onDragEnded(scope, isDragging, hideTimerJob, targetScrollbarAlpha)
            },
            onDragCancel = {
                resetDragStateOnCancel(scope, isDragging, hideTimerJob, targetScrollbarAlpha)
            },
            onDrag = { change, dragAmount ->
                handleDragUpdate(
                    scrollRangePx,
                    maxScrollIndex,
                    scope,
                    hideTimerJob,
                    targetScrollbarAlpha,
                    dragProgress,
                    listState,
                    change,
                    dragAmount
                )
            }
        )
    }
}
