package com.example.LyricBox

import unnamed.e33
import unnamed.pp0

class PlaylistSongInserter : pp0<PlaylistSongEntity>() {
  /**
   * The key is (playlistId, audioPath), so re-adding a path to the same playlist replaces its row.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `playlist_songs` (`playlistId`,`audioPath`,`addedAt`,`sortOrder`) VALUES (?,?,?,?)"

  override fun bind(statement: e33, entity: PlaylistSongEntity) {
    statement.n(1, entity.playlistId)
    statement.n(2, entity.audioPath)
    statement.a(3, entity.addedAt)
    statement.a(4, entity.sortOrder)
  }
}
