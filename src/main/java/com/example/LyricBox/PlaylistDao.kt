/*
 * Declares Room queries over the playlists and playlist_songs tables: reads, inserts that replace
 * on conflict, updates and deletes by playlist id. Song rows are read in sortOrder order and are
 * rewritten as a whole by replacePlaylistSongs, which runs its delete and insert in one
 * transaction.
 */
package com.example.LyricBox

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface PlaylistDao {
    /**
     * The LEFT JOIN keeps playlists that have no songs. COUNT(s.audioPath) counts only matched
     * rows, so an empty playlist reports songCount 0, not 1. Favorite playlists are left out.
     */
    @Query("SELECT p.playlistId, p.name, p.createdAt, p.updatedAt, p.customCoverPath, p.isFavoritePlaylist, COUNT(s.audioPath) AS songCount FROM playlists p LEFT JOIN playlist_songs s ON s.playlistId = p.playlistId WHERE p.isFavoritePlaylist = 0 GROUP BY p.playlistId")
    suspend fun getNonFavoritePlaylistsWithCount(): List<PlaylistWithCountRow>

    @Query("SELECT * FROM playlists WHERE playlistId = :playlistId LIMIT 1")
    suspend fun getPlaylistById(playlistId: String): PlaylistEntity?

    @Query("SELECT * FROM playlist_songs WHERE playlistId = :playlistId ORDER BY sortOrder ASC")
    suspend fun getPlaylistSongs(playlistId: String): List<PlaylistSongEntity>

    @Query("SELECT COUNT(*) FROM playlist_songs WHERE playlistId = :playlistId")
    suspend fun getPlaylistSongCount(playlistId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaylist(entity: PlaylistEntity)

    @Update
    suspend fun updatePlaylist(entity: PlaylistEntity)

    @Query("DELETE FROM playlists WHERE playlistId = :playlistId")
    suspend fun deletePlaylistById(playlistId: String)

    @Query("DELETE FROM playlist_songs WHERE playlistId = :playlistId")
    suspend fun deletePlaylistSongs(playlistId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaylistSongs(items: List<PlaylistSongEntity>)

    @Transaction
    suspend fun replacePlaylistSongs(playlistId: String, items: List<PlaylistSongEntity>) {
        deletePlaylistSongs(playlistId = playlistId)
        // An empty list leaves the playlist with no song rows, because the delete has already run
        // and the insert is skipped.
        if (items.isEmpty()) return
        insertPlaylistSongs(items = items)
    }
}
