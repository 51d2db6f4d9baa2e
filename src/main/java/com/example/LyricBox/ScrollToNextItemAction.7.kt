package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

import unnamed.CoroutineHost
import unnamed.launchCoroutine

private class ScrollToNextItemAction (
    private val coroutineScope: CoroutineHost,
    private val lazyListState: LazyListState,
    private val index: Int
) : () -> Unit { // 无参数无返回值 Lambda 函数
    override operator fun invoke() {
        // animateScrollToItem suspends, so the scroll runs in a coroutine launched on
        // coroutineScope instead of here.
        coroutineScope.launchCoroutine(
            block = ScrollToNextItemBlock(lazyListState, index)
        )
    }
}
