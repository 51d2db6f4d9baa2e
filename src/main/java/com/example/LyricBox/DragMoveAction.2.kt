package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Density
import unnamed.LaunchScope

private class DragMoveAction(
    private val fieldKey: String,
    private val hapticFeedback: HapticFeedback,
    private val draggingYInWindow: MutableFloatState,
    private val itemBounds: SnapshotStateMap<String, Pair<Float, Float>>,
    private val itemSpacingPx: Float,
    private val density: Density,
    private val visibleFieldKeys: SnapshotStateList<String>,
    private val hiddenFieldKeys: SnapshotStateList<String>,
    private val visibleSectionBounds: MutableState<Pair<Float, Float>?>,
    private val hiddenSectionBounds: MutableState<Pair<Float, Float>?>,
    private val coroutineScope: LaunchScope,
    private val itemPlacementOffsets: SnapshotStateMap<String, Float>,
    private val prefs: SharedPreferences,
    private val customFields: SnapshotStateList<String>,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : Function1<Float, Unit> {

    override fun invoke(p1: Float) {
        // Stores the latest Y first, because drag end has no position of its own and reads this
        // value.
        setDraggingYInWindow(draggingYInWindow, p1)
        val moved = moveField(
            itemBounds,
            itemSpacingPx,
            density,
            visibleFieldKeys,
            hiddenFieldKeys,
            visibleSectionBounds,
            hiddenSectionBounds,
            coroutineScope,
            itemPlacementOffsets,
            prefs,
            customFields,
            fieldKey,
            p1,
            false
        )
        // Previous section and index are read before updateDragPreview overwrites them, so any
        // change can be detected below.
        val previousSection = getDragPreviewSection(dragPreviewSection)
        val previousInsertIndex = getDragPreviewInsertIndex(dragPreviewInsertIndex)
        updateDragPreview(
            visibleFieldKeys,
            hiddenFieldKeys,
            visibleSectionBounds,
            itemBounds,
            hiddenSectionBounds,
            dragPreviewSection,
            dragPreviewInsertIndex,
            fieldKey,
            p1
        )
        val previewChanged =
            previousSection != getDragPreviewSection(dragPreviewSection) ||
                previousInsertIndex != getDragPreviewInsertIndex(dragPreviewInsertIndex)
        // Haptics fire only when the field actually moved or the preview section or insert index
        // changed. This avoids a buzz on every pointer event.
        if (moved || previewChanged) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }
}
