package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToNextItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // A coroutine is needed because animateScrollToItem suspends. invoke returns before the
        // animation finishes.
        coroutineScope.launch {
            // Scroll to the item after this one, keeping a 200 px gap above it
            lazyListState.animateScrollToItem(index + 1, -200)
        }
    }
}
