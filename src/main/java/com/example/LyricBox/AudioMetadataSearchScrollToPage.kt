/*
 * Jumps the search pager to the given page without animating.
 */
package com.example.LyricBox

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToSearchPage(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
