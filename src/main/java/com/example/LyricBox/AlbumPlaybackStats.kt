package com.example.LyricBox

/**
 * Per-album play totals. albumKey joins album and artist, so same-named albums of different
 * artists stay apart.
 */
data class AlbumPlaybackStats(
    val albumKey: String,
    val albumName: String,
    val artistName: String,
    val totalDurationMs: Long,
    val playCount: Int,
    val lastPlayedAt: Long,
    val updatedAt: Long,
)
