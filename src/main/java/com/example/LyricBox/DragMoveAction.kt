/*
 * Handles each pointer movement during a field drag. It stores the new y, asks moveField to
 * reorder the field at that y without morphing item boxes, and then recomputes the drop preview
 * with updateDragPreview. A TextHandleMove haptic plays only when the move or the preview actually
 * changed something, so steady movement inside one slot stays silent.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

internal class DragMoveAction(
    private val fieldKey: String,
    private val hapticFeedback: HapticFeedback,
    private val draggingYInWindow: MutableFloatState,
    private val itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    private val itemSpacingPx: Float,
    private val density: Density,
    private val visibleFieldKeys: SnapshotStateList<String>,
    private val hiddenFieldKeys: SnapshotStateList<String>,
    private val visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    private val hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    private val coroutineScope: CoroutineScope,
    private val itemPlacementOffsets: SnapshotStateMap<String, Float>,
    private val prefs: SharedPreferences,
    private val customFields: SnapshotStateList<CustomMetadataField>,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : (Float) -> Unit {
    override fun invoke(y: Float) {
        // This is stored first so that DragEndAction can commit the move at this last position
        // when the drag ends.
        draggingYInWindow.floatValue = y
        // moved is the Boolean result of moveField; below, it only decides whether to play the
        // haptic.
        val moved = moveField(
            itemBounds = itemBounds,
            itemSpacingPx = itemSpacingPx,
            density = density,
            visibleFieldKeys = visibleFieldKeys,
            hiddenFieldKeys = hiddenFieldKeys,
            visibleSectionBounds = visibleSectionBounds,
            hiddenSectionBounds = hiddenSectionBounds,
            coroutineScope = coroutineScope,
            itemPlacementOffsets = itemPlacementOffsets,
            prefs = prefs,
            customFields = customFields,
            fieldKey = fieldKey,
            pointerYInWindow = y,
            morphItemBoxes = false,
        )
        // The old preview is copied before updateDragPreview overwrites both states, so a change
        // can be detected afterwards.
        val previousPreviewSection = dragPreviewSection.value
        val previousPreviewInsertIndex = dragPreviewInsertIndex.value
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
        // Comparing both parts catches a jump to the other section at the same index, e.g. from
        // index 2 in one section to index 2 in the other.
        val previewChanged = previousPreviewSection != dragPreviewSection.value ||
            previousPreviewInsertIndex != dragPreviewInsertIndex.value
        if (moved || previewChanged) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }
}
