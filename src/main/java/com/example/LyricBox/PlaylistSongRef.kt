/*
 * Pairs an audio file path with an integer sort position and a Long add time.
 */
package com.example.LyricBox

data class PlaylistSongRef(
    val audioPath: String,
    val sortOrder: Int,
    val addedAt: Long
)
