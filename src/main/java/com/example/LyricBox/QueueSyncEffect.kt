/*
 * Copies the incoming queue into the local UI queue, but only while no row is being dragged. Later
 * files that repeat an earlier path are dropped. The result is then passed to
 * reconcileQueueUiItems together with the current UI items. New ids come from idSeed, which is
 * shared across calls.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class QueueSyncEffect(
    private val queue: List<AudioFile>,
    private val draggingItemId: androidx.compose.runtime.MutableLongState,
    private val localQueue: MutableState<List<QueueUiItem>>,
    private val idSeed: androidx.compose.runtime.MutableLongState
) {
    operator fun invoke(scope: CoroutineScope) {
        // The local queue is only resynced while no item is being dragged
        if (draggingItemId.longValue < 0) {
            // Keeps the first file for each path
            val seenPaths = HashSet<String>()
            // Example: paths [a, b, a, c] become [a, b, c]. The first a keeps its position.
            val dedupedQueue = ArrayList<AudioFile>()
            queue.forEach { file ->
                if (seenPaths.add(file.path)) {
                    dedupedQueue.add(file)
                }
            }
            // This assignment replaces the whole local list, so running it during a drag would
            // overwrite the rows being reordered.
            localQueue.value = reconcileQueueUiItems(
                currentQueueUiItems = localQueue.value,
                incomingQueue = dedupedQueue,
                takeNextId = SingleArgInvoker(idSeed, 1) as () -> Long
            )
        }
    }
    companion object {
        @JvmStatic
        @JvmName("takeNextId")
        internal fun takeNextId(idSeed: androidx.compose.runtime.MutableLongState): Long {
            // Returns the seed and then advances it. A seed of 5 returns 5 and leaves 6 for the
            // next call, so ids are never handed out twice.
            val id = idSeed.longValue
            idSeed.longValue += 1L
            return id
        }
    }
}
