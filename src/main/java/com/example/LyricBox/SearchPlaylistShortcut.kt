/*
 * Data holder for a playlist shortcut: id, display name and song count.
 */
package com.example.LyricBox

internal data class SearchPlaylistShortcut(
    val playlistId: String,
    val name: String,
    val songCount: Int
)
