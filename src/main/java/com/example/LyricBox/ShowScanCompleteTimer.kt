/*
 * Waits three seconds, then clears the scan-complete flag; cancelling during the wait leaves it
 * set.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ShowScanCompleteTimer(
    private val showScanComplete: MutableState<Boolean>
) {
    suspend fun hideAfterDelay() {
        delay(3000)
        showScanComplete.value = false
    }
}
