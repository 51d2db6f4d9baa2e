/*
 * Suspends for three seconds, then sets the shared scan-complete flag to false so its readers
 * recompose.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun hideScanCompleteAfterDelay(
    scope: CoroutineScope,
    showScanComplete: MutableState<Boolean>
) {
    delay(3000)
    showScanComplete.value = false
}
