package com.example.LyricBox

/** What the DSD player is doing with [path], as it reports it to the screen that started it. */
data class DsdPlaybackState(
    val path: String,
    val isPlaying: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val ended: Boolean = false,
    val error: String? = null
)
