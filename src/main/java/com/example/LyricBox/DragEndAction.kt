/*
 * Finishes a drag of one metadata field. It first hands the last recorded pointer position to
 * moveField, along with the visible and hidden key lists, bounds, placement offsets, prefs and
 * custom fields. It then clears the drag state and plays a long-press haptic. The values it
 * resets, and the values it resets them to, are the same as in DragCancelAction, so ending and
 * cancelling both leave the same idle state.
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

internal class DragEndAction(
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
    private val draggingFieldKey: MutableState<String?>,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val draggingItemHeightPx: MutableFloatState,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // This uses draggingYInWindow instead of a fresh pointer value, so it relies on
        // DragMoveAction having stored the latest y; morphItemBoxes is true here, while it is
        // false for the moves made during the drag.
        moveField(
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
            pointerYInWindow = draggingYInWindow.floatValue,
            morphItemBoxes = true,
        )
        // Idle values are a null key, zero measurements and insert index -1; DragStartAction sets
        // all of them again when the next drag begins.
        draggingFieldKey.value = null
        draggingYInWindow.floatValue = 0f
        draggingTouchOffsetInItem.floatValue = 0f
        draggingItemHeightPx.floatValue = 0f
        dragPreviewSection.value = null
        dragPreviewInsertIndex.value = -1
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
