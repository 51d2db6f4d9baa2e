package com.example.LyricBox

/**
 * Has exactly PlaylistSummary's fields: one playlist's identity, timestamps, cover and song count.
 */
data class PlaylistWithCountRow(
    val playlistId: String,
    val name: String,
    val createdAt: Long,
    val updatedAt: Long,
    val customCoverPath: String?,
    val isFavoritePlaylist: Boolean,
    val songCount: Int
)
