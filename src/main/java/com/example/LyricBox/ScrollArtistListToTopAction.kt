/*
 * Suspends while animating the held list back to item 0; the given scope goes unused.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollArtistListToTopAction(
    private val artistListState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        artistListState.animateScrollToItem(0)
    }
}
