/*
 * Lists the two return targets for playlist detail: PLAYLISTS and SEARCH.
 */
package com.example.LyricBox

enum class PlaylistDetailReturnTarget {
    PLAYLISTS,
    SEARCH
}
