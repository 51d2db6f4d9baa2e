package com.example.LyricBox

import kotlinx.coroutines.launch

private class ScrollToNextItemLaunchAction(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val lazyListState: androidx.compose.foundation.lazy.LazyListState,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            // Targets the next item; the negative offset leaves it 200 pixels below the viewport's
            // top.
            lazyListState.animateScrollToItem(index + 1, -200)
        }
    }
}
