/*
 * Callback that animates the list, inside a coroutine, to the item after index.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToNextItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : (() -> Unit) {
    override fun invoke() {
        // The negative pixel offset leaves item index + 1 shown 200 px below the top.
        coroutineScope.launch { lazyListState.animateScrollToItem(index = index + 1, scrollOffset = -200) }
    }
}
