/*
 * Suspends until the lyric list has looked still for two consecutive frames, or until timeoutMs
 * passes, and then clears the manual-tap position guard. Clearing turns the active flag off,
 * empties the protected index set and drops the stored job reference. A frame counts as still only
 * when the LazyListState reports no scroll and the auto-scroll job is missing or inactive.
 */
package com.example.LyricBox

import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Job

internal suspend fun scheduleManualTapPositionGuardClearWhenSettled(
    timeoutMs: Long,
    lazyListState: LazyListState,
    autoScrollJob: androidx.compose.runtime.MutableState<Job?>,
    manualTapPositionGuardActive: androidx.compose.runtime.MutableState<Boolean>,
    manualTapPositionGuardProtectedIndices: androidx.compose.runtime.MutableState<Set<Int>>,
    manualTapPositionGuardJob: androidx.compose.runtime.MutableState<Job?>
) {
    // The deadline uses elapsedRealtime, which is monotonic, so wall-clock changes cannot shorten
    // or extend the wait.
    val guardDeadline = SystemClock.elapsedRealtime() + timeoutMs
    var settledFrames = 0

    // A timeoutMs of zero or less puts the deadline at or before now, so the guard clears at once
    // without waiting for a frame.
    if (SystemClock.elapsedRealtime() >= guardDeadline) {
        setManualTapPositionGuardActive(manualTapPositionGuardActive, false)
        setManualTapPositionGuardProtectedIndices(manualTapPositionGuardProtectedIndices, emptySet())
        setManualTapPositionGuardJob(manualTapPositionGuardJob, null)
        return
    }

    // The first stillness sample is taken only after one frame has passed.
    withFrameNanos(IndexedMapper(16) as (Long) -> Unit)

    // 连续两帧既无滚动也无自动滚动任务时视为已稳定，超时也会结束等待。
    while (true) {
        val hasActiveProgrammaticScroll =
            lazyListState.isScrollInProgress || getAutoScrollJob(autoScrollJob)?.isActive == true
        // Any busy frame resets the count, so the samples idle, busy, idle, idle end the loop on
        // the fourth sample.
        settledFrames = if (hasActiveProgrammaticScroll) 0 else settledFrames + 1
        if (settledFrames >= 2 || SystemClock.elapsedRealtime() >= guardDeadline) break
        withFrameNanos(IndexedMapper(16) as (Long) -> Unit)
    }

    setManualTapPositionGuardActive(manualTapPositionGuardActive, false)
    setManualTapPositionGuardProtectedIndices(manualTapPositionGuardProtectedIndices, emptySet())
    setManualTapPositionGuardJob(manualTapPositionGuardJob, null)
}
