/*
 * Abandons a field drag without moving anything. It clears the dragged key, the pointer and size
 * measurements and the drop preview, then plays a long-press haptic.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class DragCancelAction(
    private val hapticFeedback: HapticFeedback,
    private val draggingFieldKey: MutableState<String?>,
    private val draggingYInWindow: MutableFloatState,
    private val draggingTouchOffsetInItem: MutableFloatState,
    private val draggingItemHeightPx: MutableFloatState,
    private val dragPreviewSection: MutableState<MetadataFieldSection?>,
    private val dragPreviewInsertIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        draggingFieldKey.value = null
        draggingYInWindow.floatValue = 0f
        draggingTouchOffsetInItem.floatValue = 0f
        draggingItemHeightPx.floatValue = 0f
        dragPreviewSection.value = null
        // The index -1 goes with the null preview section to mean no drop slot; unlike
        // DragEndAction, no moveField call is made, so field order stays as it was.
        dragPreviewInsertIndex.value = -1
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
