/*
 * Wraps a suspending, unanimated jump of the pager to a fixed page index.
 */
package com.example.LyricBox

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageAction(
    private val pagerState: PagerState,
    private val index: Int,
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(index)
    }
}
