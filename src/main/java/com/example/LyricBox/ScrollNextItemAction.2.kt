package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 下一项
class ScrollNextItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Launched because the scroll suspends. The target is the item after the fixed index.
        coroutineScope.launch { lazyListState.scrollToNextItem(index) }
    }
}
