/*
 * Waits one second, then hides the saved indicator by setting it false.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

suspend fun resetSavedIndicatorAfterDelay(
    showSavedIndicator: MutableState<Boolean>
) {
    kotlinx.coroutines.delay(1000)
    showSavedIndicator.value = false
}
