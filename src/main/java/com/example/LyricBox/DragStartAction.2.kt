package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private class DragStartAction(
    private val fieldKey: String,
    private val itemBounds: SnapshotStateMap<String, Pair<Float, Float>>,
    private val hapticFeedback: HapticFeedback,
    private val draggingFieldKey: MutableState<String?>,
    private val draggingYInWindow: MutableFloatState,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val draggingItemHeightPx: MutableFloatState,
    private val visibleFieldKeys: SnapshotStateList<String>,
    private val hiddenFieldKeys: SnapshotStateList<String>,
    private val visibleSectionBounds: MutableState<Pair<Float, Float>?>,
    private val hiddenSectionBounds: MutableState<Pair<Float, Float>?>,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : Function2<Float, Float, Unit> {

    override fun invoke(windowY: Float, top: Float) {
        setDraggingFieldKey(draggingFieldKey, fieldKey)
        setDraggingYInWindow(draggingYInWindow, windowY)
        // Keeps where the finger sits inside the item: a touch at 340 on an item whose top is 300
        // gives 40.
        setDraggingTouchOffsetInItem(draggingTouchOffsetInItem, windowY - top)
        // Height is the stored bottom minus top. Without stored bounds this falls back to top,
        // giving 0f, which lets DragHeightAction fill the height in later.
        setDraggingItemHeightPx(
            draggingItemHeightPx,
            (itemBounds[fieldKey]?.second ?: top) - top
        )
        // Computes the preview at once, so it shows before any move event arrives.
        updateDragPreview(
            visibleFieldKeys,
            hiddenFieldKeys,
            visibleSectionBounds,
            itemBounds,
            hiddenSectionBounds,
            dragPreviewSection,
            dragPreviewInsertIndex,
            fieldKey,
            windowY
        )
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
