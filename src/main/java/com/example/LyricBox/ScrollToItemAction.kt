/*
 * Starts an animated scroll of the list in the given coroutine scope, so the caller does not wait
 * for it.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // For index 3 this scrolls to list item 4, and the offset of -200 leaves 200 pixels
            // visible above that item.
            lazyListState.animateScrollToItem(index + 1, scrollOffset = -200)
        }
    }
}
