/*
 * Turns vertical drags on the bar into hide, expand or forwarded drag callbacks. Each drag step
 * consumes the change, adds its y delta to the shared dragOffsetY and forwards it; on drag end the
 * total offset and the expand progress fixed at construction pick one outcome, and both end and
 * cancel reset the offset to 0.
 */
package com.example.LyricBox.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ExpandDragInputHandler(
    private val normalizedExpandProgress: Float,
    private val onHideRequest: (() -> Unit)?,
    private val onExpandDragEnd: (() -> Unit)?,
    private val onExpandDragCancel: (() -> Unit)?,
    private val onExpand: () -> Unit,
    private val dragOffsetY: MutableState<Float>,
    private val onExpandDragDelta: ((Float) -> Unit)?
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragEnd = {
                // Dragging down far enough while collapsed hides the bar; dragging up far enough expands it.
                val shouldHide = dragOffsetY.value > 56f && normalizedExpandProgress <= 0.01f && onHideRequest != null
                if (shouldHide) {
                    onHideRequest?.invoke()
                    // A hide is reported as a cancel, so onExpandDragEnd is not called for it.
                    onExpandDragCancel?.invoke()
                } else if (onExpandDragEnd != null) {
                    // When an end callback is present, the -56 expand threshold is skipped: an
                    // offset of -80 calls it, not onExpand.
                    onExpandDragEnd.invoke()
                } else if (dragOffsetY.value < -56f) {
                    onExpand()
                }
                dragOffsetY.value = 0f
            },
            onDragCancel = {
                onExpandDragCancel?.invoke()
                dragOffsetY.value = 0f
            },
            onDrag = { change, dragAmount ->
                change.consume()
                dragOffsetY.value = dragOffsetY.value + dragAmount.y
                onExpandDragDelta?.invoke(dragAmount.y)
            }
        )
    }
}
