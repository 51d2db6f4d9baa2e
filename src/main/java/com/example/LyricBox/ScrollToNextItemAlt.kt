/*
 * Suspends while animating the list to the item after index, offset by 200 pixels.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToNextItemAlt(lazyListState: LazyListState, index: Int) {

    lazyListState.animateScrollToItem(index + 1, scrollOffset = -200)
}
