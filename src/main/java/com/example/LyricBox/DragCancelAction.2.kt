package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private class DragCancelAction(
    private val hapticFeedback: HapticFeedback,
    private val draggingFieldKey: MutableState<String?>,
    private val draggingYInWindow: MutableFloatState,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val draggingItemHeightPx: MutableFloatState,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : Function0<Unit> {

    /**
     * Clears the same drag state as drag end but never calls moveField, so no final move is
     * applied. The zero height lets DragHeightAction accept any item again.
     */
    override fun invoke() {
        setDraggingFieldKey(draggingFieldKey, null)
        setDraggingYInWindow(draggingYInWindow, 0f)
        setDraggingTouchOffsetInItem(draggingTouchOffsetInItem, 0f)
        setDraggingItemHeightPx(draggingItemHeightPx, 0f)
        setDragPreviewSection(dragPreviewSection, null)
        setDragPreviewInsertIndex(dragPreviewInsertIndex, -1)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
