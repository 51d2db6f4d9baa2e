/*
 * Abstract Room database whose only accessor returns the playback-stats DAO.
 */
package com.example.LyricBox

import androidx.room.RoomDatabase

abstract class PlaybackStatsDatabase : RoomDatabase() {
    /**
     * One DAO serves the daily, song, artist and album tables.
     */
    abstract fun playbackStatsDao(): PlaybackStatsDao
}
