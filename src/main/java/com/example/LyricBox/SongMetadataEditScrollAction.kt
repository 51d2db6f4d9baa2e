package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SongMetadataEditScrollAction(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // animateScrollToItem suspends, so it runs in a launched coroutine. invoke returns before
        // the scroll finishes.
        coroutineScope.launch {
            // Bring the item after this field into view, leaving 200 px of space above it
            lazyListState.animateScrollToItem(
                index + 1,
                -200
            )
        }
    }
}
