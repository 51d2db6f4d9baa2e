/*
 * After a three-second wait, hides the landscape temporary controls and nulls the stored job
 * reference; cancellation during the wait leaves both untouched.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

private suspend fun hideLandscapeTemporaryControls(
    landscapeTemporaryControlsVisible: MutableState<Boolean>,
    landscapeTemporaryControlsJob: MutableState<Job?>
) {
    delay(3000L)
    landscapeTemporaryControlsVisible.value = false
    landscapeTemporaryControlsJob.value = null
}
