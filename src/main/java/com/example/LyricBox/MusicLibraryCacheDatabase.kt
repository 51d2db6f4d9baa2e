package com.example.LyricBox

import unnamed.CacheDatabase

// 音乐库缓存数据库
abstract class MusicLibraryCacheDatabase : CacheDatabase() {
    /**
     * Single access point for the cache table's DAO; the concrete subclass supplies it.
     */
    abstract fun musicLibraryCacheDao(): MusicLibraryCacheDao
}
