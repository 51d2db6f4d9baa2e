package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

/**
 * 滚动到下一项
 */
internal suspend fun scrollToNextItem(lazyListState: LazyListState, index: Int) {
    // A negative offset stops the next item 200 px below the list top.
    lazyListState.animateScrollToItem(index + 1, scrollOffset = -200)
}
