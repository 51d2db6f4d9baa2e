/*
 * Abstract Room database that exposes the playlist DAO; PlaylistDatabase_Impl supplies the schema.
 */
package com.example.LyricBox

import androidx.room.RoomDatabase

abstract class PlaylistDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
}
