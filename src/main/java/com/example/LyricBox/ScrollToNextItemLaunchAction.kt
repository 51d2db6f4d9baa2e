/*
 * A callback that launches a coroutine in the given scope to animate the list to the item after
 * index, with a -200 pixel offset.
 */
package com.example.LyricBox

import kotlinx.coroutines.launch

private class ScrollToNextItemLaunchAction(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val lazyListState: androidx.compose.foundation.lazy.LazyListState,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            lazyListState.animateScrollToItem(index + 1, -200)
        }
    }
}
