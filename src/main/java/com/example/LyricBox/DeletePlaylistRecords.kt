package com.example.LyricBox

suspend fun deletePlaylistRecords(repository: PlaylistRepository, playlistId: String) {
    // The built-in favorites playlist is never deleted
    if (playlistId == "favorites_builtin") return
    // The two deletes are separate calls, so if this one throws, the playlist row stays.
    repository.dao.deletePlaylistSongs(playlistId)
    repository.dao.deletePlaylistById(playlistId)
}
