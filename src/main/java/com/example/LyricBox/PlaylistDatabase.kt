package com.example.LyricBox

import unnamed.g23

abstract class PlaylistDatabase : g23() {
    /**
     * This one DAO serves both the playlists and playlist_songs tables.
     */
    abstract fun playlistDao(): PlaylistDao
}
