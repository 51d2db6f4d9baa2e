package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Same scroll as ScrollToNextItemAction: it targets index + 1 in a new coroutine.
 */
class ScrollToNextItemLaunchAction(private val coroutineScope: CoroutineScope, private val lazyListState: LazyListState, private val index: Int) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // The -200 offset stops 200 px short, leaving the next item lower on screen.
            lazyListState.animateScrollToItem(index + 1, -200)
        }
    }
}
