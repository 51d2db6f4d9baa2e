/*
 * Clears the rename-success flag after one second, so the message disappears.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideRenameSuccessAfterDelay(showRenameSuccess: MutableState<Boolean>) {
    delay(1000L)
    showRenameSuccess.value = false
}
