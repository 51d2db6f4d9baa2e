package com.example.LyricBox

import unnamed.e33
import unnamed.op0

class PlaylistEntityUpdater : op0<PlaylistEntity>() {
  /**
   * Only the row whose playlistId matches is changed. If no row matches, nothing is updated.
   */
  override fun createQuery(): String =
      "UPDATE OR ABORT `playlists` SET `playlistId` = ?,`name` = ?,`createdAt` = ?,`updatedAt` = ?,`customCoverPath` = ?,`isFavoritePlaylist` = ? WHERE `playlistId` = ?"

  override fun bind(statement: e33, entity: PlaylistEntity) {
    statement.n(1, entity.playlistId)
    statement.n(2, entity.name)
    statement.a(3, entity.createdAt)
    statement.a(4, entity.updatedAt)
    val _tmpCustomCoverPath: String? = entity.customCoverPath
    if (_tmpCustomCoverPath == null) {
      statement.b(5)
    } else {
      statement.n(5, _tmpCustomCoverPath)
    }
    val _tmp: Int = if (entity.isFavoritePlaylist) 1 else 0
    statement.a(6, _tmp.toLong())
    // Position 7 is the WHERE key and reuses playlistId, so position 1 writes back the same id and
    // cannot rename it.
    statement.n(7, entity.playlistId)
  }
}
