/*
 * Pairs one playlist summary with references to its songs.
 */
package com.example.LyricBox

data class PlaylistDetail(
    val summary: PlaylistSummary,
    val songRefs: List<PlaylistSongRef>,
)
