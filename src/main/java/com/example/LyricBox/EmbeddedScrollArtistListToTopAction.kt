/*
 * Holds a list state and, when run in a coroutine, animates that list back to its first item.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class EmbeddedScrollArtistListToTopAction(
    private val artistListState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        artistListState.animateScrollToItem(0)
    }
}
