/*
 * Begins a drag of one field. It marks the field as dragged, records the pointer y, derives the
 * grab offset and the item height, computes the first drop preview, and plays a long-press haptic.
 * DragMoveAction later updates these values, and DragEndAction and DragCancelAction reset them.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class DragStartAction(
    private val fieldKey: String,
    private val itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    private val hapticFeedback: HapticFeedback,
    private val draggingFieldKey: MutableState<String?>,
    private val draggingYInWindow: MutableFloatState,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val draggingItemHeightPx: MutableFloatState,
    private val visibleFieldKeys: SnapshotStateList<String>,
    private val hiddenFieldKeys: SnapshotStateList<String>,
    private val visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    private val hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : (Float, Float) -> Unit {
    override fun invoke(y: Float, itemTop: Float) {
        draggingFieldKey.value = fieldKey
        draggingYInWindow.floatValue = y
        // This is the finger's offset within the item: a pointer y of 540 on an item whose top is
        // at 500 gives 40.
        draggingTouchOffsetInItem.floatValue = y - itemTop
        // The height is the stored bottom minus itemTop, e.g. 620 - 500 = 120. With no bounds
        // stored for the key it becomes itemTop - itemTop = 0, and DragItemHeightUpdater then
        // overwrites it with the next measured height.
        draggingItemHeightPx.floatValue = (itemBounds[fieldKey]?.bottom ?: itemTop) - itemTop
        updateDragPreview(
            visibleFieldKeys = visibleFieldKeys,
            hiddenFieldKeys = hiddenFieldKeys,
            visibleSectionBounds = visibleSectionBounds,
            itemBounds = itemBounds,
            hiddenSectionBounds = hiddenSectionBounds,
            dragPreviewSection = dragPreviewSection,
            dragPreviewInsertIndex = dragPreviewInsertIndex,
            draggedFieldKey = fieldKey,
            pointerYInWindow = y,
        )
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
