package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The target index is fixed when the action is built, not read when it runs.
 */
class ScrollToNextItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // animateScrollToItem suspends, so it runs in a coroutine and invoke returns before the
        // scroll ends.
        coroutineScope.launch {

            scrollToNextItem(lazyListState, index)

        }
    }
}
