package com.example.LyricBox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import unnamed.CoroutineDelay

private suspend fun resetScrollingAndAnchorAfterDelay(
    isUserScrolling: MutableState<Boolean>,
    manualRenderAnchorIndex: MutableIntState
) {
    // After 3000 ms, clears scrolling and sets the anchor back to -1.
    CoroutineDelay.delay(3000L)
    isUserScrolling.value = false
    manualRenderAnchorIndex.intValue = -1
}
