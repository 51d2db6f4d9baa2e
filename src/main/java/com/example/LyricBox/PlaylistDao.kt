package com.example.LyricBox

interface PlaylistDao {
    suspend fun getNonFavoritePlaylistsWithCount(): List<PlaylistWithCountRow>

    suspend fun getPlaylistById(playlistId: String): PlaylistEntity?

    suspend fun getPlaylistSongs(playlistId: String): List<PlaylistSongEntity>

    suspend fun getPlaylistSongCount(playlistId: String): Int

    suspend fun insertPlaylist(entity: PlaylistEntity)

    suspend fun updatePlaylist(entity: PlaylistEntity)

    suspend fun deletePlaylistById(playlistId: String)

    suspend fun deletePlaylistSongs(playlistId: String)

    suspend fun insertPlaylistSongs(items: List<PlaylistSongEntity>)

    /**
     * Deleting first means an empty list leaves the playlist with no songs. In that case the
     * insert is skipped.
     */
    suspend fun replacePlaylistSongs(playlistId: String, items: List<PlaylistSongEntity>) {
        deletePlaylistSongs(playlistId = playlistId)
        if (items.isEmpty()) return
        insertPlaylistSongs(items = items)
    }
}
