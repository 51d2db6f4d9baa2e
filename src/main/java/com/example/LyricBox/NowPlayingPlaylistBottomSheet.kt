package com.example.LyricBox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The queue as the user edits it: items keep their ids while their paths stay queued, so rows
 * keep their place and state across updates; new paths take fresh ids.
 */
internal fun reconcileQueueUiItems(
    currentQueueUiItems: List<QueueUiItem>,
    incomingQueue: List<AudioFile>,
    takeNextId: () -> Long
): List<QueueUiItem> {
    val idsByPath = currentQueueUiItems.associate { it.audio.path to it.id }
    return incomingQueue.map { audio -> QueueUiItem(id = idsByPath[audio.path] ?: takeNextId(), audio = audio) }
}

internal fun queueItemKey(index: Int, item: QueueUiItem): Any = item.id

/** Drops the row [itemId] (and any other row of its file) at once, then has the queue remove the file. */
internal fun removeQueueItem(
    dragHandleBounds: SnapshotStateMap<Long, Rect>,
    scope: CoroutineScope,
    draggingItemId: MutableLongState,
    localQueue: MutableState<List<QueueUiItem>>,
    onRemoveByPath: (String) -> Unit,
    itemId: Long
) {
    val item = localQueue.value.firstOrNull { it.id == itemId } ?: return
    scope.launch {
        draggingItemId.longValue = -1L
        dragHandleBounds.remove(itemId)
        localQueue.value = localQueue.value.filterNot { it.id == itemId || it.audio.path == item.audio.path }
        onRemoveByPath(item.audio.path)
    }
}

/** Starts dragging the row whose handle is under [offset] (relative to the drag surface). */
internal fun startDragAt(
    canReorder: Boolean,
    listState: LazyListState,
    haptic: HapticFeedback,
    draggingItemId: MutableLongState,
    dragSurfaceOffsetInRoot: MutableState<Offset>,
    localQueue: MutableState<List<QueueUiItem>>,
    dragHandleBounds: SnapshotStateMap<Long, Rect>,
    draggingStartIndex: MutableIntState,
    dragTranslationY: MutableFloatState,
    dragItemHeight: MutableFloatState,
    dragCenterY: MutableFloatState,
    offset: Offset
) {
    if (!canReorder) return
    val pointInRoot = offset + dragSurfaceOffsetInRoot.value
    val itemId = dragHandleBounds.entries.firstOrNull { it.value.contains(pointInRoot) }?.key ?: return
    val index = localQueue.value.indexOfFirst { it.id == itemId }
    if (index < 0) return
    val info = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return
    draggingItemId.longValue = itemId
    draggingStartIndex.intValue = index
    dragTranslationY.floatValue = 0f
    dragItemHeight.floatValue = info.size.toFloat()
    dragCenterY.floatValue = info.offset + info.size / 2f
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}

/**
 * Follows the finger by [deltaY]: once the dragged row is past half a row's height, it trades
 * places with its neighbour in the local queue, and its translation drops by a row.
 */
internal fun updateDrag(
    canReorder: Boolean,
    listState: LazyListState,
    haptic: HapticFeedback,
    draggingItemId: MutableLongState,
    dragTranslationY: MutableFloatState,
    dragCenterY: MutableFloatState,
    dragItemHeight: MutableFloatState,
    localQueue: MutableState<List<QueueUiItem>>,
    deltaY: Float
) {
    if (!canReorder || draggingItemId.longValue < 0L) return
    dragTranslationY.floatValue += deltaY
    dragCenterY.floatValue += deltaY
    val rowHeight = dragItemHeight.floatValue.coerceAtLeast(1f)
    val items = localQueue.value
    val index = items.indexOfFirst { it.id == draggingItemId.longValue }
    if (index < 0) return
    val target = when {
        dragTranslationY.floatValue > rowHeight / 2f && index < items.lastIndex -> index + 1
        dragTranslationY.floatValue < -rowHeight / 2f && index > 0 -> index - 1
        else -> return
    }
    localQueue.value = items.toMutableList().apply { add(target, removeAt(index)) }
    dragTranslationY.floatValue -= if (target > index) rowHeight else -rowHeight
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    // Keeps the row in sight when it is dragged to the list's edge.
    if (target <= listState.firstVisibleItemIndex && target > 0) {
        listState.requestScrollToItem(target - 1)
    }
}

/** Ends a drag: the queue moves the song from where the drag began to where the row was dropped. */
internal fun finishDrag(
    canReorder: Boolean,
    onMoveItem: (Int, Int) -> Unit,
    draggingItemId: MutableLongState,
    draggingStartIndex: MutableIntState,
    localQueue: MutableState<List<QueueUiItem>>,
    dragTranslationY: MutableFloatState,
    dragCenterY: MutableFloatState
) {
    val itemId = draggingItemId.longValue
    if (itemId < 0L) return
    val endIndex = localQueue.value.indexOfFirst { it.id == itemId }
    val startIndex = draggingStartIndex.intValue
    draggingItemId.longValue = -1L
    draggingStartIndex.intValue = -1
    dragTranslationY.floatValue = 0f
    dragCenterY.floatValue = 0f
    if (canReorder && endIndex >= 0 && startIndex >= 0 && endIndex != startIndex) {
        onMoveItem(startIndex, endIndex)
    }
}

@Composable
internal fun QueueRow(
    modifier: Modifier,
    itemId: Long,
    audio: AudioFile,
    isCurrent: Boolean,
    isDragging: Boolean,
    dragHandleEnabled: Boolean,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    onDragHandleBoundsChanged: (Long, Rect) -> Unit
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = modifier
            .background(if (isDragging) colors.surfaceContainerHighest else colors.surfaceContainerLow)
            .clickable(onClick = onClick)
            .padding(start = 16.dp, end = 4.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val context = LocalContext.current
        val coverRequest = remember(audio) { CoverArtRequest(buildPlaybackCoverSongKey(audio.path, audio.mediaStoreId, audio.coverCachePath), audio.path, audio.mediaStoreId, audio.coverCachePath) }
        CoverThumbnail(rememberCoverBitmap(coverRequest) { loadQueueSongLeadingCover(context, it) }, 40.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = audio.displayTitle,
                color = if (isCurrent) colors.primary else colors.onSurface,
                fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = audio.displayArtist,
                style = MaterialTheme.typography.bodySmall,
                color = colors.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.common_delete))
        }
        Icon(
            imageVector = Icons.Filled.Menu,
            contentDescription = null,
            tint = if (dragHandleEnabled) colors.onSurfaceVariant else colors.outlineVariant,
            modifier = Modifier
                .padding(12.dp)
                .size(24.dp)
                .onGloballyPositioned { onDragHandleBoundsChanged(itemId, it.boundsInRoot()) }
        )
    }
}

/**
 * The queue of [playbackController] in a bottom sheet: tap a row to play it, remove it with its
 * cross, or hold its handle and drag to move it. A scrollbar on the right jumps through long
 * queues.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NowPlayingPlaylistBottomSheet(
    playbackController: MusicPlaybackController,
    onDismissRequest: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val listState = rememberLazyListState()
    val localQueue = remember { mutableStateOf(emptyList<QueueUiItem>()) }
    val idSeed = remember { mutableLongStateOf(0L) }
    val draggingItemId = remember { mutableLongStateOf(-1L) }
    val draggingStartIndex = remember { mutableIntStateOf(-1) }
    val dragTranslationY = remember { mutableFloatStateOf(0f) }
    val dragItemHeight = remember { mutableFloatStateOf(0f) }
    val dragCenterY = remember { mutableFloatStateOf(0f) }
    val dragSurfaceOffsetInRoot = remember { mutableStateOf(Offset.Zero) }
    val dragHandleBounds = remember { mutableStateMapOf<Long, Rect>() }
    val queue = playbackController.queue
    val currentAudioPath = playbackController.currentAudioPath
    val canReorder = queue.size > 1

    LaunchedEffect(queue) { QueueSyncEffect(queue, draggingItemId, localQueue, idSeed)(this) }
    // Opens on the song playing.
    LaunchedEffect(Unit) {
        val index = queue.indexOfFirst { it.path == currentAudioPath }
        if (index > 0) listState.scrollToItem(index)
    }

    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        Text(
            text = stringResource(R.string.now_playing_playlist_title),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
        Box(modifier = Modifier.fillMaxWidth().heightIn(max = 520.dp)) {
            val items = localQueue.value
            val rowContent = NowPlayingQueueItemContent(
                items = items,
                currentAudioPath = currentAudioPath,
                canReorder = canReorder,
                draggingItemIdState = draggingItemId,
                dragTranslationYState = dragTranslationY,
                onPlayAtIndex = { playbackController.playAtIndex(it) },
                coroutineScope = scope,
                onRemoveByPath = { playbackController.removeQueueItem(it) },
                dragHandleBounds = dragHandleBounds,
                localQueueState = localQueue
            )
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { dragSurfaceOffsetInRoot.value = it.positionInRoot() }
                    .pointerInput(canReorder) {
                        with(
                            PlaylistDragHandler(
                                canReorder, listState, haptic, draggingItemId, dragSurfaceOffsetInRoot, localQueue,
                                dragHandleBounds, draggingStartIndex, dragTranslationY, dragItemHeight, dragCenterY,
                                onMoveItem = { from, to -> playbackController.moveQueueItem(from, to) }
                            )
                        ) { invoke() }
                    }
            ) {
                itemsIndexed(items, key = { index, item -> queueItemKey(index, item) }) { index, _ ->
                    with(rowContent) { Content(index) }
                }
            }
            QueueFastScrollbar(listState, items.size, scope)
        }
    }
}

@Composable
private fun androidx.compose.foundation.layout.BoxScope.QueueFastScrollbar(
    listState: LazyListState,
    totalCount: Int,
    scope: CoroutineScope
) {
    val visibleCount = listState.layoutInfo.visibleItemsInfo.size
    if (totalCount <= visibleCount || visibleCount == 0) return
    val thumbHeight = 40.dp
    val thumbHeightPx = with(LocalDensity.current) { thumbHeight.toPx() }
    val trackHeightPx = remember { mutableFloatStateOf(0f) }
    val maxIndex = (totalCount - visibleCount).coerceAtLeast(1)
    val thumbOffsetPx = (trackHeightPx.floatValue - thumbHeightPx).coerceAtLeast(0f) *
        (listState.firstVisibleItemIndex.toFloat() / maxIndex).coerceIn(0f, 1f)
    Box(
        modifier = Modifier
            .align(androidx.compose.ui.Alignment.CenterEnd)
            .fillMaxHeight()
            .width(20.dp)
            .onGloballyPositioned { trackHeightPx.floatValue = it.size.height.toFloat() }
            .pointerInput(totalCount, visibleCount) {
                with(
                    QueueFastScrollbarPointerInput(thumbHeightPx, totalCount, visibleCount) { index ->
                        scope.launch { listState.scrollToItem(index) }
                    }
                ) { invoke() }
            }
    ) {
        Box(
            modifier = Modifier
                .align(androidx.compose.ui.Alignment.TopCenter)
                .offset { IntOffset(0, thumbOffsetPx.roundToInt()) }
                .width(4.dp)
                .size(width = 4.dp, height = thumbHeight)
                .background(MaterialTheme.colorScheme.outline, RoundedCornerShape(2.dp))
        )
    }
}
