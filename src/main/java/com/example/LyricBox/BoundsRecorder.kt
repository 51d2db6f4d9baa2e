/*
 * Stores each reported drag-handle rectangle in the shared snapshot map under its item id,
 * replacing any earlier rectangle for that id.
 */
package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateMap

class BoundsRecorder(
    private val dragHandleBounds: SnapshotStateMap<Long, androidx.compose.ui.geometry.Rect>
) : (Long, androidx.compose.ui.geometry.Rect) -> Unit {
    override operator fun invoke(id: Long, rect: androidx.compose.ui.geometry.Rect) {
        dragHandleBounds[id] = rect
    }
}
