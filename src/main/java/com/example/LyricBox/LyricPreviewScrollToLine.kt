/*
 * Animates the list so the given line sits at the top of the viewport, at offset 0.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

private suspend fun LazyListState.lyricPreviewScrollToLine(currentLineIndex: Int) {
    animateScrollToItem(currentLineIndex, 0)
}
