package com.example.LyricBox

import androidx.compose.runtime.MutableState
import unnamed.CoroutineDelay

private suspend fun resetUserScrollingAfterDelay(
    isUserScrolling: MutableState<Boolean>
) {
    // Keeps manual scrolling in effect for 3000 ms before clearing it.
    CoroutineDelay.delay(3000L)
    isUserScrolling.value = false
}
