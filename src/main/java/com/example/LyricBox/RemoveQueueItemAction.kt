/*
 * Callback with no arguments that removes one queue row. It passes the row's id, the bounds map,
 * the drag state, the local queue, the scope and onRemoveByPath to removeQueueItem.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

class RemoveQueueItemAction(
    private val item: QueueUiItem,
    private val dragHandleBounds: SnapshotStateMap<Long, androidx.compose.ui.geometry.Rect>,
    private val scope: CoroutineScope,
    private val draggingItemId: androidx.compose.runtime.MutableLongState,
    private val localQueue: MutableState<List<QueueUiItem>>,
    private val onRemoveByPath: (String) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        removeQueueItem(dragHandleBounds, scope, draggingItemId, localQueue, onRemoveByPath, item.id)
    }
}
