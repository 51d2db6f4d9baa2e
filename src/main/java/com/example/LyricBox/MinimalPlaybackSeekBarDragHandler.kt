/*
 * Turns horizontal drag gestures on a seek bar into playback positions. Drag start and drag
 * movement store the drag progress in the shared seek state and report a preview position, while
 * drag end commits a seek and clears that progress. Progress is measured across the bar width
 * minus a 12 dp inset on each side. It is then mapped onto the window that begins at seekStart and
 * spans seekSpan, and clamped to 0..safeDuration. The isSeekDragging flag keeps the drag-state
 * callback to one call per change of state.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class MinimalPlaybackSeekBarDragHandler(
    private val density: Density,
    private val seekUiState: PlaybackSeekUiState,
    private val onSeekDragStateChange: (Boolean) -> Unit,
    private val seekSpan: Long,
    private val seekStart: Long,
    private val onSeekPreviewChange: (Long) -> Unit,
    private val safeDuration: Long,
    private val sliderProgress: Float,
    private val onSeek: (Long) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val thumbPaddingPx = with(density) { 12.dp.toPx() }

        detectDragGestures(
            onDragStart = { offset ->
                if (!seekUiState.isSeekDragging) {
                    seekUiState.isSeekDragging = true
                    onSeekDragStateChange(true)
                }
                val progress = progressAt(this, thumbPaddingPx, offset.x)
                seekUiState.draggingProgress = progress
                val previewPosition = if (seekSpan > 0L) {
                    // Example: with seekStart 10000, seekSpan 60000 and progress 0.25, the preview
                    // position is 25000.
                    seekStart + (progress * seekSpan.toFloat()).toLong()
                } else {
                    seekStart
                }
                onSeekPreviewChange(previewPosition.coerceIn(0L, safeDuration))
            },
            onDragEnd = {
                val progress = seekUiState.draggingProgress
                    ?.takeIf { it.isFinite() }
                    ?.coerceIn(0f, 1f)
                    ?: sliderProgress
                val mediaPosition = if (seekSpan > 0L) {
                    // When no finite drag progress is stored, the current slider progress is used
                    // instead. A zero or negative span pins the seek to seekStart.
                    seekStart + (progress * seekSpan.toFloat()).toLong()
                } else {
                    seekStart
                }
                seekUiState.draggingProgress = null
                onSeek(mediaPosition.coerceIn(0L, safeDuration))
                if (seekUiState.isSeekDragging) {
                    seekUiState.isSeekDragging = false
                    onSeekDragStateChange(false)
                }
            },
            onDragCancel = PairedActionInvoker(seekUiState, onSeekDragStateChange, 1) as () -> Unit,
            onDrag = { change, _ ->
                val progress = progressAt(this, thumbPaddingPx, change.position.x)
                seekUiState.draggingProgress = progress
                val previewPosition = if (seekSpan > 0L) {
                    seekStart + (progress * seekSpan.toFloat()).toLong()
                } else {
                    seekStart
                }
                onSeekPreviewChange(previewPosition.coerceIn(0L, safeDuration))
            }
        )
    }

    private fun progressAt(
        pointerInputScope: PointerInputScope,
        thumbPaddingPx: Float,
        x: Float
    ): Float {
        // Width is clamped to at least 1 px so the division below never divides by zero.
        val width = pointerInputScope.size.width.toFloat().coerceAtLeast(1f)
        val usableWidth = (width - thumbPaddingPx * 2f).coerceAtLeast(1f)
        // Example: width 300 px and padding 36 px give a usable width of 228 px, so x 150 maps to
        // (150 - 36) / 228, about 0.5.
        return ((x - thumbPaddingPx) / usableWidth).coerceIn(0f, 1f)
    }
}
