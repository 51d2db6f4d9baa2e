package com.example.LyricBox

/**
 * Per-artist play totals, identified by the artist name as the song carries it.
 */
data class ArtistPlaybackStats(
    val artistName: String,
    val totalDurationMs: Long,
    val playCount: Int,
    val lastPlayedAt: Long,
    val updatedAt: Long,
)
