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

private class DragEndAction(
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
    private val draggingFieldKey: MutableState<String?>,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val draggingItemHeightPx: MutableFloatState,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : Function0<Unit> {

    override fun invoke() {
        // Applies the final move at the last Y stored by move events, with the flag set to true,
        // unlike the move calls.
        moveField(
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
            getDraggingYInWindow(draggingYInWindow),
            true
        )
        // State is cleared only after the final move, because moveField is called with the Y read
        // from this state. The reset values match DragCancelAction: a null key, zeros, a null
        // section and index -1. The zero height lets DragHeightAction accept any item again.
        setDraggingFieldKey(draggingFieldKey, null)
        setDraggingYInWindow(draggingYInWindow, 0f)
        setDraggingTouchOffsetInItem(draggingTouchOffsetInItem, 0f)
        setDraggingItemHeightPx(draggingItemHeightPx, 0f)
        setDragPreviewSection(dragPreviewSection, null)
        setDragPreviewInsertIndex(dragPreviewInsertIndex, -1)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
