/*
 * Renders one queue row inside a lazy list and connects it to drag and removal state that the
 * caller shares across all rows. Content looks up the item by position, marks it as the current
 * track when its path matches, and checks whether it is the row being dragged. The dragged row
 * moves by the shared translation and is drawn above the others, while every other row animates
 * its placement. Removal runs in the coroutine scope and clears the drag, the handle bounds and
 * the local queue entry before notifying upstream. Handle bounds are written into the shared map
 * by item id.
 */
package com.example.LyricBox

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
internal class NowPlayingQueueItemContent(
    private val items: List<QueueUiItem>,
    private val currentAudioPath: String?,
    private val canReorder: Boolean,
    private val draggingItemIdState: MutableLongState,
    private val dragTranslationYState: MutableFloatState,
    private val onPlayAtIndex: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onRemoveByPath: (String) -> Unit,
    private val dragHandleBounds: SnapshotStateMap<Long, Rect>,
    private val localQueueState: MutableState<List<QueueUiItem>>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        val audio = item.audio
        val isCurrent = audio.path == currentAudioPath
        // A negative id means no row is being dragged, and removeAction resets it to -1L.
        val draggingItemId = draggingItemIdState.longValue
        val isDraggingItem = item.id == draggingItemId
        // The handle stays active while nothing is dragged, or for the row being dragged.
        val rowEnabled = canReorder && (draggingItemId < 0L || isDraggingItem)

        val baseModifier = Modifier
            .fillMaxWidth()
            .then(
                if (!isDraggingItem) {
                    // Only rows that are not being dragged get the fade and spring placement
                    // animation, so the dragged row is placed only by the offset below.
                    Modifier.animateItem(
                        fadeInSpec = tween(110),
                        placementSpec = spring(dampingRatio = 0.86f, stiffness = 520f),
                        fadeOutSpec = tween(90)
                    )
                } else {
                    Modifier
                }
            )

        // The translation is read inside the offset lambda, which Compose calls at placement time,
        // so drag updates move the row without recomposing it; for example, 37.6f rounds to a 38
        // px shift.
        val rowOffset: Density.() -> IntOffset = androidx.compose.runtime.remember(isDraggingItem) {
            {
                IntOffset(0, if (isDraggingItem) dragTranslationYState.floatValue.roundToInt() else 0)
            }
        }

        val rowModifier = baseModifier
            .offset(rowOffset)
            .zIndex(if (isDraggingItem) 1f else 0f)

        Box(modifier = rowModifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The lambda is rebuilt when the scope, callback or item changes, so it always
                // removes the item shown in this row.
                val removeAction: () -> Unit = androidx.compose.runtime.remember(coroutineScope, onRemoveByPath, item) { {
                    coroutineScope.launch {
                        draggingItemIdState.longValue = -1L
                        dragHandleBounds.remove(item.id)
                        
                        // Matching on path as well as id also drops other entries for the same
                        // file, so two entries with one path both disappear locally.
                        localQueueState.value = localQueueState.value.filterNot {
                            it.id == item.id || it.audio.path == item.audio.path
                        }
                        
                        // Upstream is notified only after the local list has been updated.
                        onRemoveByPath(item.audio.path)
                    }
                } }

                val setBounds = androidx.compose.runtime.remember {
                    { id: Long, rect: Rect -> dragHandleBounds[id] = rect }
                }

                QueueRow(
                    modifier = Modifier.fillMaxWidth(),
                    itemId = item.id,
                    audio = audio,
                    isCurrent = isCurrent,
                    isDragging = isDraggingItem,
                    dragHandleEnabled = rowEnabled,
                    onClick = { onPlayAtIndex(index) },
                    onRemove = removeAction,
                    onDragHandleBoundsChanged = setBounds
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.36f)
                )
            }
        }
    }
}
