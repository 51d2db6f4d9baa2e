package com.example.LyricBox

import kotlinx.coroutines.delay

internal suspend fun playbackPositionUpdates(
    onCurrentTimeChange: (Long) -> Unit,
    onGetCurrentPosition: () -> Long
) {
    // Polls the playback position every 100 ms until the coroutine is cancelled.
    while (true) {
        // The delay runs first, so the first position update arrives after 100 ms.
        delay(100L)
        onCurrentTimeChange(onGetCurrentPosition())
    }
}
