/*
 * Lets the user reorder the rows of the metadata fields settings, and move them between the
 * visible and hidden lists, by dragging. The row's pointer callbacks keep the pointer's window Y
 * in a shared Ref and report it. updateDragPreview and moveField both find the drop place with
 * metadataFieldDropTarget, using row and header bounds recorded in window coordinates. While
 * dragging, moveField reorders only within the row's own list. On drop it may move the row across,
 * then saves both lists and animates the row from its old place through itemPlacementOffsets. The
 * start, move, end and cancel entry points only build the matching action with the shared Compose
 * state and run it.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Drag and drop of the fields settings screen: a row is long-pressed and dragged; while it moves it
// is reordered within its own list, and dropped over the other list it moves there (shown or hidden).

/** Bounds of a field row or a section header, in window coordinates. */
typealias MetadataFieldSlideBounds = Rect

fun getDraggingFieldKey(draggingFieldKey: MutableState<String?>): String? = draggingFieldKey.value

fun getDraggingItemHeightPx(draggingItemHeightPx: MutableFloatState): Float = draggingItemHeightPx.floatValue

fun setDraggingItemHeightPx(draggingItemHeightPx: MutableFloatState, heightPx: Float) {
    draggingItemHeightPx.floatValue = heightPx
}

/** The pointer callbacks of a draggable field row. */
object MetadataDragFieldCallbacks {
    /**
     * offset is the touch point inside the row, so adding the row's top gives the pointer's window
     * Y: a top of 300 and a y of 20 give 320. That value is stored in dragY, which later change
     * events add to, so this handler must run before them.
     */
    @JvmStatic
    fun dragStartHandler(dragY: Ref.FloatRef, onDragStart: (Float, Float) -> Unit, itemTopInWindow: MutableFloatState, offset: Offset) {
        dragY.element = itemTopInWindow.floatValue + offset.y
        onDragStart(dragY.element, itemTopInWindow.floatValue)
    }

    /**
     * Each event is consumed so that no other pointer handler also acts on it. The change is added
     * to the stored Y: 320 and a move of -12 give 308.
     */
    @JvmStatic
    fun dragChangeHandler(dragY: Ref.FloatRef, onDragYChanged: (Float) -> Unit, change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        dragY.element += dragAmount.y
        onDragYChanged(dragY.element)
    }

    // Java callers take the result as an Object, so Unit is returned as a value.
    @JvmStatic
    fun dragEndAction(onDragEnd: () -> Unit): Any = onDragEnd()

    @JvmStatic
    fun dragCancelAction(onDragCancel: () -> Unit): Any = onDragCancel()
}

/**
 * Where a field dragged to [pointerYInWindow] would land: the hidden list from its header down,
 * the visible list above it, and the slot before the first other row whose middle lies below the
 * pointer. The pinned title keeps the first slot of the visible list.
 */
private fun metadataFieldDropTarget(
    draggedFieldKey: String,
    pointerYInWindow: Float,
    section: MetadataFieldSection?,
    visibleFieldKeys: List<String>,
    hiddenFieldKeys: List<String>,
    hiddenSectionBounds: Rect?,
    itemBounds: Map<String, Rect>
): Pair<MetadataFieldSection, Int> {
    // A given section forces the list. With null, a pointer at or below the hidden header's top
    // picks the hidden list. With no header bounds known, it is always the visible list.
    val target = section ?: if (hiddenSectionBounds != null && pointerYInWindow >= hiddenSectionBounds.top) {
        MetadataFieldSection.HIDDEN
    } else {
        MetadataFieldSection.VISIBLE
    }
    val keys = if (target == MetadataFieldSection.VISIBLE) visibleFieldKeys else hiddenFieldKeys
    // The dragged row is left out, so the slot is an index into the list as it would be after
    // removing that row.
    val others = keys.filter { it != draggedFieldKey }
    // Rows with no recorded bounds never count as below the pointer. With other rows A and B
    // centred at 100 and 200 and the pointer at 150, the slot is 1, before B. Past every middle,
    // the slot is the list size.
    var slot = others.indexOfFirst { key -> itemBounds[key]?.let { it.center.y > pointerYInWindow } ?: false }
    if (slot < 0) slot = others.size
    // When the pinned field is the first other row of the visible list, slot 0 becomes 1, so
    // nothing is dropped above it.
    if (target == MetadataFieldSection.VISIBLE && others.firstOrNull()?.let { isPinnedBuiltInMetadataField(it) } == true) {
        slot = slot.coerceAtLeast(1)
    }
    return target to slot
}

/**
 * Any key not in the visible list counts as hidden.
 */
private fun sectionOf(fieldKey: String, visibleFieldKeys: List<String>): MetadataFieldSection =
    if (fieldKey in visibleFieldKeys) MetadataFieldSection.VISIBLE else MetadataFieldSection.HIDDEN

/**
 * Marks where the dragged field would be dropped: the section and the index of the row the drop
 * line is drawn above (the list size for the end of the list).
 */
fun updateDragPreview(
    visibleFieldKeys: SnapshotStateList<String>,
    hiddenFieldKeys: SnapshotStateList<String>,
    visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    dragPreviewSection: MutableState<MetadataFieldSection?>,
    dragPreviewInsertIndex: MutableState<Int>,
    draggedFieldKey: String,
    pointerYInWindow: Float
) {
    // The section is never forced here, so the preview can show a drop into the other list.
    val (section, slot) = metadataFieldDropTarget(
        draggedFieldKey, pointerYInWindow, null, visibleFieldKeys, hiddenFieldKeys, hiddenSectionBounds.value, itemBounds
    )
    val keys = if (section == MetadataFieldSection.VISIBLE) visibleFieldKeys else hiddenFieldKeys
    // In the dragged field's own list the slot counts the other rows; as an index of the whole list
    // it points at the dragged row itself when the drop would leave it in place.
    val draggedIndex = keys.indexOf(draggedFieldKey)
    dragPreviewSection.value = section
    // With [A, X, B, C] and X dragged, a slot of 2 (before C among A, B, C) becomes 3, C's index.
    // A slot of 1 stays 1, X's own index. In the other list the slot is used as it is.
    dragPreviewInsertIndex.value = if (draggedIndex in 0 until slot) slot + 1 else slot
}

/**
 * Moves [fieldKey] to where the pointer is: within its own list while dragging, into the other
 * list too when [morphItemBoxes] (the drop). A move is saved at once and the moved row slides from
 * its old place. Returns whether anything moved.
 */
fun moveField(
    itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    itemSpacingPx: Float,
    density: Density,
    visibleFieldKeys: SnapshotStateList<String>,
    hiddenFieldKeys: SnapshotStateList<String>,
    visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    coroutineScope: CoroutineScope,
    itemPlacementOffsets: SnapshotStateMap<String, Float>,
    prefs: SharedPreferences,
    customFields: SnapshotStateList<CustomMetadataField>,
    fieldKey: String,
    pointerYInWindow: Float,
    morphItemBoxes: Boolean
): Boolean {
    // The pinned field never moves, neither while dragging nor on drop.
    if (isPinnedBuiltInMetadataField(fieldKey)) return false
    val from = sectionOf(fieldKey, visibleFieldKeys)
    // While dragging, the section is forced to the row's own list. Only the drop lets the pointer
    // choose the other list.
    val (to, slot) = metadataFieldDropTarget(
        fieldKey, pointerYInWindow, if (morphItemBoxes) null else from, visibleFieldKeys, hiddenFieldKeys,
        hiddenSectionBounds.value, itemBounds
    )
    val source = if (from == MetadataFieldSection.VISIBLE) visibleFieldKeys else hiddenFieldKeys
    val target = if (to == MetadataFieldSection.VISIBLE) visibleFieldKeys else hiddenFieldKeys
    val oldIndex = source.indexOf(fieldKey)
    // The slot counts the other rows, so an equal index in the same list means the row would stay
    // where it is.
    if (from == to && oldIndex == slot) return false
    // Read before the move, while the bounds still describe the old layout.
    val oldTop = itemBounds[fieldKey]?.top
    source.removeAt(oldIndex)
    // The row goes before the row at the slot in the target list, or at its end.
    target.add(slot.coerceAtMost(target.size), fieldKey)
    // Both lists are saved on every move, including moves during a drag, from copies of the
    // current contents.
    saveMetadataFieldSections(prefs, visibleFieldKeys.toList(), hiddenFieldKeys.toList(), customFields.toList())

    // The row slides in from its old place: by whole rows within a list, else from where the row
    // it now stands before was.
    val rowHeight = itemBounds[fieldKey]?.height ?: 0f
    // This is the row now after the moved one, and its recorded top is still from before the move.
    // With no row after it, newTop is null, and a move across lists does not animate.
    val newTop = target.getOrNull(slot + 1)?.let { itemBounds[it]?.top }
    val startOffset = when {
        // Same list: oldIndex 3, slot 1, rows 40px high and 8px apart give 96, so the row starts
        // 96px lower and springs up to 0.
        from == to -> (oldIndex - slot) * (rowHeight + itemSpacingPx)
        oldTop != null && newTop != null -> oldTop - newTop
        else -> 0f
    }
    if (startOffset != 0f) {
        coroutineScope.launch {
            val offset = Animatable(startOffset)
            // Each frame writes the offset the row is drawn at. The entry is removed once the
            // spring settles.
            offset.animateTo(0f, spring(stiffness = 700f)) { itemPlacementOffsets[fieldKey] = value }
            itemPlacementOffsets.remove(fieldKey)
        }
    }
    return true
}

/**
 * Builds a DragStartAction with the shared state and runs it at once with the pointer's and the
 * row's window positions.
 */
fun startMetadataFieldDrag(
    fieldKey: String,
    yInWindow: Float,
    itemTopInWindow: Float,
    itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    hapticFeedback: HapticFeedback,
    draggingFieldKey: MutableState<String?>,
    draggingYInWindow: MutableFloatState,
    draggingTouchOffsetInItem: MutableFloatState,
    draggingItemHeightPx: MutableFloatState,
    visibleFieldKeys: SnapshotStateList<String>,
    hiddenFieldKeys: SnapshotStateList<String>,
    visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    dragPreviewSection: MutableState<MetadataFieldSection?>,
    dragPreviewInsertIndex: MutableState<Int>
) = DragStartAction(
    fieldKey, itemBounds, hapticFeedback, draggingFieldKey, draggingYInWindow, draggingTouchOffsetInItem,
    draggingItemHeightPx, visibleFieldKeys, hiddenFieldKeys, visibleSectionBounds, hiddenSectionBounds,
    dragPreviewSection, dragPreviewInsertIndex
)(yInWindow, itemTopInWindow)

/**
 * Builds a DragMoveAction with the shared state and runs it with the pointer's latest window Y.
 */
fun reorderMetadataFieldWhileDragging(
    fieldKey: String,
    finalYInWindow: Float,
    hapticFeedback: HapticFeedback,
    draggingYInWindow: MutableFloatState,
    itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    itemSpacingPx: Float,
    density: Density,
    visibleFieldKeys: SnapshotStateList<String>,
    hiddenFieldKeys: SnapshotStateList<String>,
    visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    coroutineScope: CoroutineScope,
    itemPlacementOffsets: SnapshotStateMap<String, Float>,
    prefs: SharedPreferences,
    customFields: SnapshotStateList<CustomMetadataField>,
    dragPreviewSection: MutableState<MetadataFieldSection?>,
    dragPreviewInsertIndex: MutableState<Int>
) = DragMoveAction(
    fieldKey, hapticFeedback, draggingYInWindow, itemBounds, itemSpacingPx, density, visibleFieldKeys,
    hiddenFieldKeys, visibleSectionBounds, hiddenSectionBounds, coroutineScope, itemPlacementOffsets, prefs,
    customFields, dragPreviewSection, dragPreviewInsertIndex
)(finalYInWindow)

/**
 * Builds a DragEndAction for the drop of fieldKey, with the same lists, bounds and preview state
 * the moves used, and runs it.
 */
fun endMetadataFieldDrag(
    fieldKey: String,
    hapticFeedback: HapticFeedback,
    draggingFieldKey: MutableState<String?>,
    dragTargetY: MutableFloatState,
    itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    itemSpacingPx: Float,
    density: Density,
    visibleFieldKeys: SnapshotStateList<String>,
    hiddenFieldKeys: SnapshotStateList<String>,
    visibleSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    hiddenSectionBounds: MutableState<MetadataFieldSlideBounds?>,
    coroutineScope: CoroutineScope,
    itemPlacementOffsets: SnapshotStateMap<String, Float>,
    prefs: SharedPreferences,
    customFields: SnapshotStateList<CustomMetadataField>,
    touchOffsetInItem: MutableFloatState,
    dragItemHeightPx: MutableFloatState,
    dragPreviewSection: MutableState<MetadataFieldSection?>,
    dragPreviewInsertIndex: MutableState<Int>
) = DragEndAction(
    fieldKey, hapticFeedback, dragTargetY, itemBounds, itemSpacingPx, density, visibleFieldKeys, hiddenFieldKeys,
    visibleSectionBounds, hiddenSectionBounds, coroutineScope, itemPlacementOffsets, prefs, customFields,
    draggingFieldKey, touchOffsetInItem, dragItemHeightPx, dragPreviewSection, dragPreviewInsertIndex
)()

/**
 * Builds and runs a DragCancelAction. Unlike the end entry point, it gets no lists, bounds or
 * prefs, so it cannot move or save fields.
 */
fun cancelMetadataFieldDrag(
    hapticFeedback: HapticFeedback,
    draggingFieldKey: MutableState<String?>,
    dragTargetY: MutableFloatState,
    touchOffsetInItem: MutableFloatState,
    dragItemHeightPx: MutableFloatState,
    dragPreviewSection: MutableState<MetadataFieldSection?>,
    dragPreviewInsertIndex: MutableState<Int>
) = DragCancelAction(
    hapticFeedback, draggingFieldKey, dragTargetY, touchOffsetInItem, dragItemHeightPx, dragPreviewSection, dragPreviewInsertIndex
)()
