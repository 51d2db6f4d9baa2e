/*
 * Room entity for the playlists table, with one row per playlist keyed by playlistId;
 * customCoverPath may be null.
 */
package com.example.LyricBox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey val playlistId: String,
    val name: String,
    val createdAt: Long,
    val updatedAt: Long,
    val customCoverPath: String?,
    val isFavoritePlaylist: Boolean
)
