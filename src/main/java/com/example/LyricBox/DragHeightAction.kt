/*
 * Callback that records a reported height in shared drag state, but only for the field being
 * dragged or while no height is stored yet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

private class DragHeightAction(
    private val fieldKey: String,
    private val draggingFieldKey: MutableState<String?>,
    private val draggingItemHeightPx: MutableFloatState,
) : Function1<Float, Unit> {

    override fun invoke(p1: Float) {
        // Zero counts as unset, so the first height reported is kept whichever field reports it.
        if (getDraggingFieldKey(draggingFieldKey) == fieldKey || getDraggingItemHeightPx(draggingItemHeightPx) == 0f) {
            setDraggingItemHeightPx(draggingItemHeightPx, p1)
        }
    }
}
