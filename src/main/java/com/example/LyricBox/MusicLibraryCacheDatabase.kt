/*
 * Declares the music library cache database and its single DAO accessor.
 */
package com.example.LyricBox

import androidx.room.RoomDatabase

// 音乐库缓存数据库
abstract class MusicLibraryCacheDatabase : RoomDatabase() {
    abstract fun musicLibraryCacheDao(): MusicLibraryCacheDao
}
