/*
 * Room DAO for music_library_cache. It inserts with REPLACE and reads newest-first by addedTime,
 * either as offset pages or as a Paging source. It also counts and clears rows.
 */
package com.example.LyricBox

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.paging.PagingSource

/**
 * 音乐库缓存DAO接口
 */
interface MusicLibraryCacheDao {

    /**
     * A row with the same primary key is replaced rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: MusicLibraryCacheEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<MusicLibraryCacheEntity>)

    /**
     * For example, limit 50 with offset 100 returns the 101st to 150th newest rows.
     */
    @Query("SELECT * FROM music_library_cache ORDER BY addedTime DESC LIMIT :limit OFFSET :offset")
    suspend fun loadPage(limit: Int, offset: Int): List<MusicLibraryCacheEntity>

    /**
     * Uses the same order as loadPage, so both give a consistent sequence.
     */
    @Query("SELECT * FROM music_library_cache ORDER BY addedTime DESC")
    fun pagingSource(): PagingSource<Int, MusicLibraryCacheEntity>

    @Query("SELECT COUNT(*) FROM music_library_cache")
    suspend fun countAll(): Int

    @Query("DELETE FROM music_library_cache")
    suspend fun clearAll()
}
