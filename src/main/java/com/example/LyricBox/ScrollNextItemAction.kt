package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler as an object; the scroll runs inside coroutineScope, so it stops if that scope is
 * cancelled.
 */
internal class ScrollNextItemAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // Scroll to the item after this one, leaving some space above it
        coroutineScope.launch {
            lazyListState.animateScrollToItem(index + 1, -200)
        }
    }
}
