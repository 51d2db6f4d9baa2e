/*
 * Jumps the lazy lyric list straight to one lyric line, with no animation, and then schedules
 * clearing of the seek render anchors. The render window first converts the lyric index into a
 * list item index. lyricTargetScrollOffset is passed on as the item's scroll offset.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

private suspend fun scrollToLyricLine(
    lazyListState: LazyListState,
    targetIndex: Int,
    lyricTargetScrollOffset: Int,
    lyricRenderWindowState: LyricRenderWindowState,
    processedLyricLines: List<NewPreviewLyricLine>,
    coroutineScope: CoroutineScope,
    seekImmediateRenderJob: MutableState<Job?>,
    seekRenderAnchorIndex: MutableIntState,
    seekImmediateRenderAnchorIndex: MutableIntState
) {
    val listIndex = lyricRenderWindowState.toLyricListIndex(processedLyricLines, targetIndex)
    lazyListState.scrollToItem(listIndex, lyricTargetScrollOffset)
    // This is given the lyric targetIndex, not the converted listIndex.
    scheduleSeekRenderAnchorClear(
        coroutineScope,
        seekImmediateRenderJob,
        seekRenderAnchorIndex,
        seekImmediateRenderAnchorIndex,
        targetIndex
    )
}
