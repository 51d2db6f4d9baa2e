package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls so the item after the captured index comes into view.
 */
class ScrollToNextItemAction(private val coroutineScope: CoroutineScope, private val lazyListState: LazyListState, private val index: Int) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // The negative offset stops the scroll 200 px short, so the next item sits lower in
            // the viewport.
            lazyListState.animateScrollToItem(index + 1, -200)
        }
    }
}
