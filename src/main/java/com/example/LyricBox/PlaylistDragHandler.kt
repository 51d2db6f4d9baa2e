/*
 * Turns a long-press drag on a playlist row into updates of shared Compose state. The handler
 * holds no drag state of its own: the item id, start index, translation, item height, centre and
 * local queue all come from the caller, so the rows and other handlers see the same values. The
 * drag start is sent to startDragAt with the touch offset. Each movement goes to updateDrag. The
 * end of a drag and a cancelled drag both go through finishDrag, which also receives onMoveItem. A
 * negative draggingItemId means that no drag is active.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PlaylistDragHandler(
    private val canReorder: Boolean,
    private val listState: LazyListState,
    private val haptic: HapticFeedback,
    private val draggingItemId: androidx.compose.runtime.MutableLongState,
    private val dragSurfaceOffsetInRoot: MutableState<Offset>,
    private val localQueue: MutableState<List<QueueUiItem>>,
    private val dragHandleBounds: SnapshotStateMap<Long, androidx.compose.ui.geometry.Rect>,
    private val draggingStartIndex: androidx.compose.runtime.MutableIntState,
    private val dragTranslationY: androidx.compose.runtime.MutableFloatState,
    private val dragItemHeight: androidx.compose.runtime.MutableFloatState,
    private val dragCenterY: androidx.compose.runtime.MutableFloatState,
    private val onMoveItem: (Int, Int) -> Unit
) : PointerInputEventHandler {
    /**
     * The detector waits for a long press before it starts a drag, so a quick touch or a scroll
     * never reaches these callbacks.
     */
    override suspend fun PointerInputScope.invoke() {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                startDragAt(canReorder, listState, haptic, draggingItemId, dragSurfaceOffsetInRoot, localQueue, dragHandleBounds, draggingStartIndex, dragTranslationY, dragItemHeight, dragCenterY, offset)
            },
            onDragEnd = {
                onDragEnd(canReorder, onMoveItem, draggingItemId, draggingStartIndex, localQueue, dragTranslationY, dragCenterY)
            },
            onDragCancel = {
                onDragCancel(canReorder, onMoveItem, draggingItemId, draggingStartIndex, localQueue, dragTranslationY, dragCenterY)
            },
            onDrag = { change, dragAmount ->
                if (draggingItemId.longValue >= 0L) {
                    // Consuming the change marks it as handled, so other pointer handlers that
                    // check for consumed changes skip this movement.
                    change.consume()
                    // Only the vertical part of the delta is passed on, so sideways finger
                    // movement has no effect. For example, a delta of (8, -14) moves the row by
                    // -14.
                    updateDrag(canReorder, listState, haptic, draggingItemId, dragTranslationY, dragCenterY, dragItemHeight, localQueue, dragAmount.y)
                }
            }
        )
    }
    /**
     * End and cancel share one path, so every way a gesture can stop clears or commits the drag
     * state through finishDrag in the same way.
     */
    companion object {
        private fun onDragEnd(canReorder: Boolean, onMoveItem: (Int, Int) -> Unit, draggingItemId: androidx.compose.runtime.MutableLongState, draggingStartIndex: androidx.compose.runtime.MutableIntState, localQueue: MutableState<List<QueueUiItem>>, dragTranslationY: androidx.compose.runtime.MutableFloatState, dragCenterY: androidx.compose.runtime.MutableFloatState) {
            finishDrag(canReorder, onMoveItem, draggingItemId, draggingStartIndex, localQueue, dragTranslationY, dragCenterY)
        }
        private fun onDragCancel(canReorder: Boolean, onMoveItem: (Int, Int) -> Unit, draggingItemId: androidx.compose.runtime.MutableLongState, draggingStartIndex: androidx.compose.runtime.MutableIntState, localQueue: MutableState<List<QueueUiItem>>, dragTranslationY: androidx.compose.runtime.MutableFloatState, dragCenterY: androidx.compose.runtime.MutableFloatState) {
            finishDrag(canReorder, onMoveItem, draggingItemId, draggingStartIndex, localQueue, dragTranslationY, dragCenterY)
        }
    }
}
