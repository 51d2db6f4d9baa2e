/*
 * Suspend callback that waits 1.5 seconds, then sets the shared copied flag back to false so the
 * copied state clears by itself.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AddTranslationCopiedReset(
    private val showCopiedButton: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(1500L)
        showCopiedButton.value = false
    }
}
