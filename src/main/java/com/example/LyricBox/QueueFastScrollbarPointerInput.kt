/*
 * Turns a vertical drag on the fast-scrollbar track into a scroll request for a list index. The
 * drag start and every move run the same mapping: the touch point is taken as the thumb centre and
 * clamped to the track height minus the thumb height, which gives a fraction from 0 to 1. That
 * fraction is scaled by the last valid first-visible index. For example, on a 500 px track with a
 * 100 px thumb, a touch at y=250 gives progress 0.5, and with 120 items and 20 visible it maps to
 * index 50.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.roundToInt

internal class QueueFastScrollbarPointerInput(
    private val thumbHeightPx: Float,
    private val totalCount: Int,
    private val visibleCount: Int,
    private val onRequestScroll: (Int) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { offset ->
                val usableHeight = (size.height - thumbHeightPx).coerceAtLeast(1f)
                val targetOffsetY = (offset.y - thumbHeightPx / 2f).coerceIn(0f, usableHeight)
                val targetProgress = targetOffsetY / usableHeight
                val maxIndex = (totalCount - visibleCount).coerceAtLeast(0)
                val targetIndex = (maxIndex * targetProgress).roundToInt()
                onRequestScroll(targetIndex)
            },
            onDrag = { change, _ ->
                val usableHeight = (size.height - thumbHeightPx).coerceAtLeast(1f)
                val targetOffsetY = (change.position.y - thumbHeightPx / 2f).coerceIn(0f, usableHeight)
                val targetProgress = targetOffsetY / usableHeight
                val maxIndex = (totalCount - visibleCount).coerceAtLeast(0)
                val targetIndex = (maxIndex * targetProgress).roundToInt()
                onRequestScroll(targetIndex)
                change.consume()
            }
        )
    }
}
