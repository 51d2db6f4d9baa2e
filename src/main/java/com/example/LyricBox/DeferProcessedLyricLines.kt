/*
 * Produces the lyric list with interlude lines inserted and publishes it through shared Compose
 * state, along with deferral and completion flags. Without deferral it processes at once on the
 * calling dispatcher. With deferral it clears the list until processing is allowed, then waits two
 * frames and 320 ms and runs the work on Dispatchers.Default.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Processes the lyric lines either immediately or, when deferred, after the
 * initial processing is allowed, off the main thread.
 */
private suspend fun deferProcessedLyricLines(
    deferInitialProcessing: Boolean,
    lyricLines: List<NewPreviewLyricLine>,
    allowInitialProcessingNow: Boolean,
    isDeferringInitialLyricProcessing: MutableState<Boolean>,
    processedLyricLines: MutableState<List<NewPreviewLyricLine>>,
    hasCompletedInitialLyricProcessing: MutableState<Boolean>
) {
    if (!deferInitialProcessing) {
        isDeferringInitialLyricProcessing.value = false
        processedLyricLines.value = lyricLines.detectAndInsertInterludeLines()
        hasCompletedInitialLyricProcessing.value = true
        return
    }
    // Once processing has completed, deferred calls keep the published list instead of redoing the
    // work.
    if (hasCompletedInitialLyricProcessing.value) {
        isDeferringInitialLyricProcessing.value = false
        return
    }
    if (!allowInitialProcessingNow) {
        isDeferringInitialLyricProcessing.value = true
        // Callers see an empty list rather than stale lines while processing is held back.
        processedLyricLines.value = emptyList()
        return
    }

    // Wait two frames and a short delay before running the lyric post-processing.
    isDeferringInitialLyricProcessing.value = true
    withFrameNanos(IndexedMapper(23) as (Long) -> Unit)
    withFrameNanos(IndexedMapper(24) as (Long) -> Unit)
    delay(320L)

    val processed = withContext(Dispatchers.Default) {
        lyricLines.detectAndInsertInterludeLines()
    }
    processedLyricLines.value = processed
    isDeferringInitialLyricProcessing.value = false
    hasCompletedInitialLyricProcessing.value = true
}
