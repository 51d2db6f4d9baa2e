package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class MetadataDragPointerHandler(
    private val canDrag: Boolean,
    private val onDragStart: (Float, Float) -> Unit,
    private val itemTopInWindow: MutableFloatState,
    private val onDragEnd: () -> Unit,
    private val onDragCancel: () -> Unit,
    private val onDragYChanged: (Float) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Non-draggable rows return without installing a long-press detector.
        if (!canDrag) return
        // Finger Y in window coordinates. At start it is item top plus touch offset, for example
        // 400 + 30 = 430. Each vertical delta is then added, so a move of 12 gives 442.
        var localDragY = 0f
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                localDragY = itemTopInWindow.floatValue + offset.y
                onDragStart(localDragY, itemTopInWindow.floatValue)
            },
            onDragEnd = onDragEnd,
            onDragCancel = onDragCancel,
            onDrag = { _, dragOffset ->
                localDragY += dragOffset.y
                onDragYChanged(localDragY)
            }
        )
    }
}
