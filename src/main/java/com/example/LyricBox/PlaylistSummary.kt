package com.example.LyricBox

/**
 * One playlist's listing data, including the song count that sorting uses.
 */
data class PlaylistSummary(
    val playlistId: String,
    val name: String,
    val createdAt: Long,
    val updatedAt: Long,
    val customCoverPath: String?,
    val isFavoritePlaylist: Boolean,
    val songCount: Int
)
