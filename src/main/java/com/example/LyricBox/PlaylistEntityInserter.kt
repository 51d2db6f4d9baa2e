package com.example.LyricBox

import unnamed.e33
import unnamed.pp0

class PlaylistEntityInserter : pp0<PlaylistEntity>() {
  /**
   * OR REPLACE overwrites any existing row with the same playlistId instead of failing.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `playlists` (`playlistId`,`name`,`createdAt`,`updatedAt`,`customCoverPath`,`isFavoritePlaylist`) VALUES (?,?,?,?,?,?)"

  override fun bind(statement: e33, entity: PlaylistEntity) {
    statement.n(1, entity.playlistId)
    statement.n(2, entity.name)
    statement.a(3, entity.createdAt)
    statement.a(4, entity.updatedAt)
    val _tmpCustomCoverPath: String? = entity.customCoverPath
    // customCoverPath is the only nullable column, so position 5 takes a separate null branch.
    if (_tmpCustomCoverPath == null) {
      statement.b(5)
    } else {
      statement.n(5, _tmpCustomCoverPath)
    }
    // The Boolean is stored as 1 or 0 in an INTEGER column.
    val _tmp: Int = if (entity.isFavoritePlaylist) 1 else 0
    statement.a(6, _tmp.toLong())
  }
}
