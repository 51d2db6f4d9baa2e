/*
 * Renders one row of the visible metadata-field list as a callable that a lazy list calls with its
 * item scope and the row index. All drag, dialog and layout state lives in the snapshot state
 * objects passed in, which every row shares, so each row reads the same dragging key and preview
 * target. Each row builds its edit, delete, bounds, drag-start, move, end and cancel handlers
 * under remember and passes them to MetadataDragFieldItem. Helper predicates on the field key
 * decide whether a row is custom, editable, deletable or draggable.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class ItemsIndexedItem(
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
    private val itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    private val draggingItemHeightPx: MutableFloatState,
    private val draggingYInWindow: MutableFloatState,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val visibleFieldKeys: SnapshotStateList<String>,
    private val hiddenFieldKeys: SnapshotStateList<String>,
    private val visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    private val hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    private val customFields: SnapshotStateList<CustomMetadataField>
) : @Composable (LazyItemScope, Int) -> Unit {
    // One row of the visible fields list: optional insert indicator above the draggable field item.
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws here. The key found here also drives the lookups and the
        // remember keys below.
        val fieldKey = items[index]
        val fieldLabel = metadataFieldDisplayLabel(fieldKey, MetadataFieldSection.VISIBLE)
        val isCustomField = isCustomMetadataFieldKey(fieldKey)
        // A single flag gates both editing and deleting: it is true only for custom fields that
        // are not default custom fields.
        val canDeleteItem = isCustomField && !isDefaultCustomMetadataField(fieldKey)
        val isDraggingThisItem = draggingFieldKey.value == fieldKey

        // The dragged row is left without the animateItem placement animation. Every other row
        // animates when the list's keys reorder.
        Column(
            modifier = if (isDraggingThisItem) Modifier else with(itemScope) { Modifier.animateItem() },
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The indicator shows only while some other field is being dragged into the VISIBLE
            // section and the insert index equals this row's index. For example, with an insert
            // index of 2, it appears above the row at index 2. An insert index past the last row
            // matches no row here, so no row shows it.
            if (
                draggingFieldKey.value != null &&
                draggingFieldKey.value != fieldKey &&
                dragPreviewSection.value == MetadataFieldSection.VISIBLE &&
                dragPreviewInsertIndex.value == index
            ) {
                DragInsertIndicator()
            }

            // isManualhovering and isDragging both get the result of the same comparison against
            // draggingFieldKey.
            MetadataDragFieldItem(
                fieldKey = fieldKey,
                label = fieldLabel,
                isCustom = isCustomField,
                canEditCustomField = canDeleteItem,
                canDeleteCustomField = canDeleteItem,
                isManualhovering = draggingFieldKey.value == fieldKey,
                isDragging = isDraggingThisItem,
                onEditCustomField = remember(canDeleteItem, fieldKey) {
                    EditCustomFieldAction(canDeleteItem, fieldKey, customFieldToEdit, showEditCustomFieldDialog)
                },
                onDeleteCustomField = remember(canDeleteItem, fieldKey) {
                    DeleteCustomFieldAction(canDeleteItem, fieldKey, customFieldToDelete, showDeleteCustomFieldDialog)
                },
                onItemBoundsChanged = remember(fieldKey) {
                    ItemBoundsUpdater(itemBounds, fieldKey)
                },
                onDragDimensionChanged = remember(fieldKey) {
                    DragItemHeightUpdater(fieldKey, draggingFieldKey, draggingItemHeightPx)
                },
                onDragStart = remember(fieldKey, hapticFeedback) {
                    DragStartAction(
                        fieldKey = fieldKey,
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
                },
                onDragYChanged = remember(itemSpacingPx, density, coroutineScope, prefs, fieldKey, hapticFeedback) {
                    DragMoveAction(
                        fieldKey = fieldKey,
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
                },
                onDragEnd = remember(itemSpacingPx, density, coroutineScope, prefs, fieldKey, hapticFeedback) {
                    DragEndAction(
                        fieldKey = fieldKey,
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
                        draggingFieldKey = draggingFieldKey,
                        draggingTouchOffsetInItem = draggingTouchOffsetInItem,
                        draggingItemHeightPx = draggingItemHeightPx,
                        dragPreviewSection = dragPreviewSection,
                        dragPreviewInsertIndex = dragPreviewInsertIndex
                    )
                },
                onDragCancel = remember(hapticFeedback) {
                    DragCancelAction(
                        hapticFeedback = hapticFeedback,
                        draggingFieldKey = draggingFieldKey,
                        draggingYInWindow = draggingYInWindow,
                        draggingTouchOffsetInItem = draggingTouchOffsetInItem,
                        draggingItemHeightPx = draggingItemHeightPx,
                        dragPreviewSection = dragPreviewSection,
                        dragPreviewInsertIndex = dragPreviewInsertIndex
                    )
                },
                containerColor = if (draggingFieldKey.value == null || dragPreviewSection.value != MetadataFieldSection.VISIBLE) {
                    MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.62f)
                } else {
                    MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.74f)
                },
                canDrag = !isPinnedBuiltInMetadataField(fieldKey),
                animatedOffsetY = itemPlacementOffsets[fieldKey] ?: 0f
            )
        }
    }
}
