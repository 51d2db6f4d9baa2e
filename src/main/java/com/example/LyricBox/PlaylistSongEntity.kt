/*
 * Links a playlist id to an audio path, along with its addedAt and sortOrder values.
 */
package com.example.LyricBox

data class PlaylistSongEntity(
    val playlistId: String,
    val audioPath: String,
    val addedAt: Long,
    val sortOrder: Int
)
