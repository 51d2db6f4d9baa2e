/*
 * Holds a song's title, artist and album as one immutable value.
 */
package com.example.LyricBox

data class SongInfoState(val title: String, val artist: String, val album: String)
