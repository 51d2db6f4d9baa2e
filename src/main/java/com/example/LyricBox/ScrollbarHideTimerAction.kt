/*
 * Wraps resetHideTimer as a suspendable action. It passes along the scope, the hide-timer job
 * holder and the target scrollbar alpha state unchanged and returns that call's result.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScrollbarHideTimerAction(
    private val scope: CoroutineScope,
    private val hideTimerJob: MutableState<Job?>,
    private val targetScrollbarAlpha: MutableState<Float>
) {
    suspend fun run() {
        return resetHideTimer(
            scope = scope,
            hideTimerJob = hideTimerJob,
            targetScrollbarAlpha = targetScrollbarAlpha
        )
    }
}
