/*
 * Waits 260 ms, then clears the manual lyric jumping flag. If the coroutine is cancelled during
 * the wait, the flag stays set.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun resetManualLyricJumping(isManualLyricJumping: MutableState<Boolean>) {
    delay(260L)
    isManualLyricJumping.value = false
}
