/*
 * Connects drag gestures on the artist list scrollbar to separate handlers. Drag start goes to
 * ScrollbarOffsetHandler, and each move goes to ScrollDragHandler with the scroll range, maximum
 * index, progress state and list state. End and cancel both go to StateToggleAction, told apart by
 * its first argument, 0 or 1. Every handler gets the same coroutine scope, hide timer job and
 * target alpha state, so they all act on one shared scrollbar state.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Drag handlers for the artist list scrollbar.
 */
class ArtistListDragHandler(
    private val coroutineScope: CoroutineScope,
    private val hideTimerJob: androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>,
    private val targetScrollbarAlpha: androidx.compose.runtime.MutableState<Float>,
    private val isDragging: androidx.compose.runtime.MutableState<Boolean>,
    private val scrollRangePx: Float,
    private val maxScrollIndex: Int,
    private val dragProgress: androidx.compose.runtime.MutableState<Float>,
    private val listState: LazyListState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // At runtime these casts check only the raw function interface, not the parameter types,
        // which is why the unchecked warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        detectDragGestures(
            onDragStart = ScrollbarOffsetHandler(0, coroutineScope, hideTimerJob, targetScrollbarAlpha, isDragging) as (Offset) -> Unit,
            onDragEnd = StateToggleAction(0, coroutineScope, isDragging, hideTimerJob, targetScrollbarAlpha) as () -> Unit,
            onDragCancel = StateToggleAction(1, coroutineScope, isDragging, hideTimerJob, targetScrollbarAlpha) as () -> Unit,
            onDrag = ScrollDragHandler(
                scrollRangePx, maxScrollIndex, coroutineScope, hideTimerJob, targetScrollbarAlpha, dragProgress, listState, 0
            ) as (PointerInputChange, Offset) -> Unit
        )
    }
}
