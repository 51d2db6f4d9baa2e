/*
 * Animates the lazy list to its first item; call it from a coroutine.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopAction(
    private val listState: LazyListState
) {
    suspend fun scrollToTop() {
        listState.animateScrollToItem(0, 0)
    }
}
