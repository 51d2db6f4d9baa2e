package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToNextItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The scroll suspends, so the plain callback launches it. The index is fixed when this
        // action is built.
        coroutineScope.launch {
            scrollToNextItem(lazyListState, index)
        }
    }
}
