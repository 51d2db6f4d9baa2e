/*
 * Turns vertical drags on the mini player into an expand gesture: drag deltas add up in shared
 * state, and ending the drag checks the total before resetting it.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class MusicLibraryMiniPlayerDragHandler(
    private val onExpand: () -> Unit,
    private val dragOffsetY: MutableState<Float>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragEnd = PairedActionInvoker(onExpand, dragOffsetY, 4) as () -> Unit,
            onDragCancel = { Companion.resetDragOffset(dragOffsetY) },
            onDrag = { change, offset -> Companion.onDrag(dragOffsetY, change, offset) }
        )
    }

    internal companion object {
        fun resetDragOffset(dragOffsetY: MutableState<Float>) {
            // A cancelled drag clears the offset without expanding.
            dragOffsetY.value = 0f
        }

        fun onDragEnd(onExpand: () -> Unit, dragOffsetY: MutableState<Float>) {
            // 上滑距离超过阈值时展开播放器
            if (dragOffsetY.value < -56f) {
                onExpand()
            }
            // The offset is reset after every drag end, whether or not the player expanded.
            dragOffsetY.value = 0f
        }

        @JvmName("onDrag")
        fun onDrag(
            dragOffsetY: MutableState<Float>,
            change: PointerInputChange,
            offset: Offset?
        ) {
            // Boxed, as the Java dispatcher holds it.
            val deltaY = offset?.y ?: return
            // Marking the change consumed lets parent gesture handlers see that it is taken.
            change.consume()
            dragOffsetY.value += deltaY
        }
    }
}
