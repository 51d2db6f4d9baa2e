/*
 * After 3 s, ends the user-scrolling state and sets the manual render anchor to -1; cancelling the
 * caller's coroutine during the delay leaves both unchanged.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetScrollingAndAnchorAfterDelay(
    isUserScrolling: MutableState<Boolean>,
    manualRenderAnchorIndex: MutableIntState
) {
    delay(3000L)
    isUserScrolling.value = false
    manualRenderAnchorIndex.intValue = -1
}
