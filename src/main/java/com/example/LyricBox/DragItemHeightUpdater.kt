package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal class DragItemHeightUpdater(
    private val fieldKey: String,
    private val draggingFieldKey: MutableState<String?>,
    private val draggingItemHeightPx: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        // Record the height for the dragged item, or whenever no height is known yet.
        if (draggingFieldKey.value == fieldKey || draggingItemHeightPx.floatValue == 0f) {
            // Zero means no height is recorded; DragEndAction and DragCancelAction reset it to 0f
            // after each drag.
            draggingItemHeightPx.floatValue = offset
        }
    }
}
