/*
 * Per-song playback record keyed by songKey, holding total milliseconds played, play count and
 * timestamps.
 */
package com.example.LyricBox

data class SongPlaybackStats(
    val songKey: String,
    val title: String,
    val artist: String,
    val album: String,
    val totalDurationMs: Long,
    val playCount: Int,
    val lastPlayedAt: Long,
    val updatedAt: Long,
)
