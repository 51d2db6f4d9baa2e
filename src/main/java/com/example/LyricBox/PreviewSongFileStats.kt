/*
 * Pairs a song file's size with its last-modified time; Empty sets both to zero.
 */
package com.example.LyricBox

data class PreviewSongFileStats(
    val fileSize: Long,
    val lastModified: Long
) {
    companion object {
        val Empty = PreviewSongFileStats(fileSize = 0L, lastModified = 0L)
    }
}
