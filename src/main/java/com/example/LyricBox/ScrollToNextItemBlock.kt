/*
 * A suspending callable that animates a LazyListState to the item after the given index.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

internal class ScrollToNextItemBlock (
    private val lazyListState: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit { // 挂起函数
    override suspend fun invoke(scope: CoroutineScope) {
        // For index 4 it targets item 5 and leaves it 200 px below the list's top edge. It
        // suspends until the animation ends.
        lazyListState.animateScrollToItem(index + 1, -200)  // 滚动到下一项，偏移 -200
    }
}
