package com.example.LyricBox

/**
 * Listening time on one calendar day; date is the local day as yyyy-MM-dd.
 */
data class DailyPlaybackStats(
    val date: String,
    val totalDurationMs: Long,
    val updatedAt: Long,
)
