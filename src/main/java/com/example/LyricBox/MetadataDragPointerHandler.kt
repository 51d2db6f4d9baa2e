/*
 * Installs a drag-after-long-press gesture detector and wires the caller's start, end, cancel and
 * Y-change callbacks into it. The start and drag handlers are built around one shared float
 * holder, localDragY, and only the start handler also gets the item's window-top state.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal class MetadataDragPointerHandler(
    private val canDrag: Boolean,
    private val onDragStart: (Float, Float) -> Unit,
    private val itemTopInWindow: MutableFloatState,
    private val onDragEnd: () -> Unit,
    private val onDragCancel: () -> Unit,
    private val onDragYChanged: (Float) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When dragging is disabled, the block returns before any detector is installed, so this
        // handler reacts to no gesture.
        if (!canDrag) return
        // A new holder is made each time this pointer block runs.
        val localDragY = Ref.FloatRef()
        @Suppress("UNCHECKED_CAST")
        detectDragGesturesAfterLongPress(
            onDragStart = DispatchingFunction1(localDragY, onDragStart, itemTopInWindow, 2) as (Offset) -> Unit,
            onDragEnd = DualCallbackInvoker(0, onDragEnd) as () -> Unit,
            onDragCancel = DualCallbackInvoker(1, onDragCancel) as () -> Unit,
            onDrag = DispatchingFunction2(localDragY, onDragYChanged as (Any?) -> Unit, 0) as (PointerInputChange, Offset) -> Unit
        )
    }
}
