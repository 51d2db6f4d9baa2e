/*
 * Outcome of an import: the target playlist plus its matched and unmatched counts.
 */
package com.example.LyricBox

data class PlaylistImportResult(
    val playlistId: String,
    val playlistName: String,
    val matchedCount: Int,
    val unmatchedCount: Int
)
