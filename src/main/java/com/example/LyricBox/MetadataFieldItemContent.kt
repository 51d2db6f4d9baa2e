/*
 * Renders one row of the hidden-field list as a lazy list item, built from state holders that are
 * shared across rows. Each row looks up its field key by index and decides whether it is a custom
 * field that may be edited or deleted. Its drag callbacks forward to startMetadataFieldDrag,
 * reorderMetadataFieldWhileDragging, endMetadataFieldDrag and cancelMetadataFieldDrag, passing the
 * same state each time. Rows store their bounds in itemBounds, which those functions receive. They
 * also read draggingFieldKey and the preview section and index to draw an insertion marker and to
 * tint their container.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every state object a row needs, so one instance can serve all indices. Writes to these
 * snapshot maps and lists are seen by any composable that reads them.
 */
internal class MetadataFieldItemContent(
    private val items: List<String>,
    private val draggingFieldKey: MutableState<String?>,
    private val hapticFeedback: HapticFeedback,
    private val itemSpacingPx: Float,
    private val density: Density,
    private val coroutineScope: CoroutineScope,
    private val prefs: SharedPreferences,
    private val itemPlacementOffsets: SnapshotStateMap<String, Float>,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
    private val customFieldToEdit: MutableState<String?>,
    private val showEditCustomFieldDialog: MutableState<Boolean>,
    private val customFieldToDelete: MutableState<String?>,
    private val showDeleteCustomFieldDialog: MutableState<Boolean>,
    private val itemBounds: SnapshotStateMap<String, Rect>,
    private val draggingItemHeightPx: MutableFloatState,
    private val draggingYInWindow: MutableFloatState,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val visibleFieldKeys: SnapshotStateList<String>,
    private val hiddenFieldKeys: SnapshotStateList<String>,
    private val visibleSectionBounds: MutableState<Rect?>,
    private val hiddenSectionBounds: MutableState<Rect?>,
    private val customFields: SnapshotStateList<CustomMetadataField>
) {
    /**
     * The index must lie inside items, because items[index] throws otherwise; with three keys,
     * index 3 fails before anything is drawn.
     */
    @Composable
    fun LazyItemScope.invoke(
        index: Int
    ) {
        val fieldKey: String = items[index]
        // The section is fixed to HIDDEN, so the label, the insertion-marker test and the
        // container tint all treat this row as a hidden-section item.
        val section: MetadataFieldSection = MetadataFieldSection.HIDDEN
        val label: String = metadataFieldDisplayLabel(fieldKey, section)
        val isCustom: Boolean = isCustomMetadataFieldKey(fieldKey)
        // A custom key that is also a default custom field can be neither edited nor deleted; both
        // flags use the same test, so they always agree.
        val canEditCustomField: Boolean =
            isCustom && !isDefaultCustomMetadataField(fieldKey)
        val canDeleteCustomField: Boolean =
            isCustom && !isDefaultCustomMetadataField(fieldKey)
        // True only for the row whose key is being dragged; it feeds both the hover flag and the
        // drag flag of the item.
        val isDragging: Boolean = draggingFieldKey.value == fieldKey
        // The dragged item is positioned by the drag itself, so it skips the placement animation.
        val elevatePlacementAnimation: Modifier =
            if (draggingFieldKey.value == fieldKey) Modifier else Modifier.animateItem()

        Column(
            modifier = elevatePlacementAnimation,
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Marks the slot where another dragged field would be dropped in this section.
            if (
                draggingFieldKey.value != null &&
                draggingFieldKey.value != fieldKey &&
                dragPreviewSection.value == section &&
                dragPreviewInsertIndex.value == index
            ) {
                // Because the marker comes before the item inside the Column, it appears above
                // this row; a preview index of 2 draws it above the row at index 2, never above
                // the dragged row itself.
                DragInsertIndicator()
            }

            // The guard repeats the capability check, so a call for a field that cannot be deleted
            // changes nothing; the target key is written before the flag that shows the dialog.
            val onDeleteCustomField: () -> Unit =
                {
                    if (canDeleteCustomField) {
                        customFieldToDelete.value = fieldKey
                        showDeleteCustomFieldDialog.value = true
                    }
                }
            // Bounds are keyed by field, not by index, so they stay tied to the field as rows
            // move; the drag functions receive this same map.
            val registerItemBounds: (Rect) -> Unit =
                { bounds -> itemBounds[fieldKey] = bounds }
            // Receives the pointer Y and the item top, both in window coordinates, and passes them
            // with the shared drag and section state to startMetadataFieldDrag.
            val onDragStart: (Float, Float) -> Unit =
                { yInWindow, itemTopInWindow ->
                    startMetadataFieldDrag(
                        fieldKey = fieldKey,
                        yInWindow = yInWindow,
                        itemTopInWindow = itemTopInWindow,
                        itemBounds = itemBounds,
                        hapticFeedback = hapticFeedback,
                        draggingFieldKey = draggingFieldKey,
                        draggingYInWindow = draggingYInWindow,
                        draggingTouchOffsetInItem = draggingTouchOffsetInItem,
                        draggingItemHeightPx = draggingItemHeightPx,
                        visibleFieldKeys = visibleFieldKeys,
                        hiddenFieldKeys = hiddenFieldKeys,
                        visibleSectionBounds = visibleSectionBounds,
                        hiddenSectionBounds = hiddenSectionBounds,
                        dragPreviewSection = dragPreviewSection,
                        dragPreviewInsertIndex = dragPreviewInsertIndex
                    )
                }
            // Runs on each drag movement with the new window Y; unlike start, it also passes the
            // spacing, density, scope, placement offsets, prefs and custom fields that reordering
            // uses.
            val onDragChange: (Float) -> Unit =
                { finalYInWindow ->
                    reorderMetadataFieldWhileDragging(
                        fieldKey = fieldKey,
                        finalYInWindow = finalYInWindow,
                        hapticFeedback = hapticFeedback,
                        draggingYInWindow = draggingYInWindow,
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
                        dragPreviewSection = dragPreviewSection,
                        dragPreviewInsertIndex = dragPreviewInsertIndex
                    )
                }
            // The current dragging Y is passed as dragTargetY, together with the touch offset and
            // the item height, so the drop works from the last reported pointer position.
            val onDragEnd: () -> Unit =
                {
                    endMetadataFieldDrag(
                        fieldKey = fieldKey,
                        hapticFeedback = hapticFeedback,
                        draggingFieldKey = draggingFieldKey,
                        dragTargetY = draggingYInWindow,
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
                        touchOffsetInItem = draggingTouchOffsetInItem,
                        dragItemHeightPx = draggingItemHeightPx,
                        dragPreviewSection = dragPreviewSection,
                        dragPreviewInsertIndex = dragPreviewInsertIndex
                    )
                }
            // Cancel receives no field key, lists, prefs or scope, only the drag and preview
            // state.
            val onDragCancel: () -> Unit =
                {
                    cancelMetadataFieldDrag(
                        hapticFeedback = hapticFeedback,
                        draggingFieldKey = draggingFieldKey,
                        dragTargetY = draggingYInWindow,
                        touchOffsetInItem = draggingTouchOffsetInItem,
                        dragItemHeightPx = draggingItemHeightPx,
                        dragPreviewSection = dragPreviewSection,
                        dragPreviewInsertIndex = dragPreviewInsertIndex
                    )
                }
            // The value is read once, so both branches compare the same snapshot. While a drag is
            // active and its preview targets HIDDEN, every hidden row is opaque (alpha 1);
            // otherwise, including when nothing is dragged, alpha is 0.95.
            val previewSection: MetadataFieldSection? = dragPreviewSection.value
            val containerColor: Color =
                if (draggingFieldKey.value != null && previewSection == section) {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 1f)
                } else {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.95f)
                }
            // The height callback writes draggingItemHeightPx only for the dragged row. Pinned
            // built-in fields get canDrag false, and a field with no entry in itemPlacementOffsets
            // is drawn at offset 0.
            MetadataDragFieldItem(
                fieldKey = fieldKey,
                label = label,
                isCustom = isCustom,
                canEditCustomField = canEditCustomField,
                canDeleteCustomField = canDeleteCustomField,
                isManualhovering = isDragging,
                isDragging = isDragging,
                onEditCustomField = {
                    if (canEditCustomField) {
                        customFieldToEdit.value = fieldKey
                        showEditCustomFieldDialog.value = true
                    }
                },
                onDeleteCustomField = onDeleteCustomField,
                onItemBoundsChanged = registerItemBounds,
                onDragDimensionChanged = { heightPx: Float ->
                    if (draggingFieldKey.value == fieldKey) {
                        draggingItemHeightPx.floatValue = heightPx
                    }
                },
                onDragStart = onDragStart,
                onDragYChanged = onDragChange,
                onDragEnd = onDragEnd,
                onDragCancel = onDragCancel,
                containerColor = containerColor,
                canDrag = !isPinnedBuiltInMetadataField(fieldKey),
                animatedOffsetY = itemPlacementOffsets[fieldKey] ?: 0f
            )
        }
    }
}
