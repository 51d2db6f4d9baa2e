/*
 * Selects which ordering playlistSummaryComparator applies: by name, by creation time or by song
 * count.
 */
package com.example.LyricBox

enum class PlaylistSortType {
    NAME,
    CREATED_AT,
    SONG_COUNT
}
