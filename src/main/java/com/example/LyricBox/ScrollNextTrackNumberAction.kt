package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Same behaviour as ScrollNextItemAction: launches in coroutineScope and moves to index + 1,
 * offset -200.
 */
internal class ScrollNextTrackNumberAction(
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
