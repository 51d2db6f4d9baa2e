package com.example.LyricBox

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos

/**
 * Stores the nanoseconds elapsed since the first frame, updated on every frame.
 */
internal suspend fun updateElapsedNanos(elapsedNanosState: MutableLongState) {
    val start = withFrameNanos(IndexedMapper(9) as (Long) -> Long)
    // Runs until the coroutine is cancelled; elapsed is measured from the first awaited frame.
    while (true) {
        val elapsed = withFrameNanos { it - start }
        elapsedNanosState.longValue = elapsed
    }
}
