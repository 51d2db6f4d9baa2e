/*
 * After a 3 s delay, marks the user as no longer scrolling; cancellation during the wait skips
 * this.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetUserScrollingAfterDelay(
    isUserScrolling: MutableState<Boolean>
) {
    delay(3000L)
    isUserScrolling.value = false
}
