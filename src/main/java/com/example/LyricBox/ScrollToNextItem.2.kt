package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls to the item after index. The -200 offset leaves 200 px of the current item visible above
 * it.
 */
suspend fun scrollToNextItem(lazyListState: LazyListState, index: Int) {

    lazyListState.animateScrollToItem(index + 1, scrollOffset = -200)
}
