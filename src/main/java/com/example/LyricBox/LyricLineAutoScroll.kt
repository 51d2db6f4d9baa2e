/*
 * Animates a lyric list to the selected line, first converting the line index into a list item
 * index that depends on whether lyrics are present.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.scrollToSelectedLyricLine(
    lazyListState: LazyListState,
    selectedLineIndex: MutableState<Int>,
    hasLyrics: Boolean
) {
    val contentIndex = lyricLineListItemIndex(
        hasLyrics = hasLyrics,
        lineIndex = selectedLineIndex.value
    )
    lazyListState.animateScrollToItem(contentIndex)
}
