/*
 * Binds a PlaylistEntity to a parameterized INSERT OR REPLACE into playlists, so inserting a
 * playlistId that already exists overwrites that row.
 */
package com.example.LyricBox

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class PlaylistEntityInserter : EntityInsertAdapter<PlaylistEntity>() {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `playlists` (`playlistId`,`name`,`createdAt`,`updatedAt`,`customCoverPath`,`isFavoritePlaylist`) VALUES (?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
    statement.bindText(1, entity.playlistId)
    statement.bindText(2, entity.name)
    statement.bindLong(3, entity.createdAt)
    statement.bindLong(4, entity.updatedAt)
    val _tmpCustomCoverPath: String? = entity.customCoverPath
    if (_tmpCustomCoverPath == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpCustomCoverPath)
    }
    // The boolean is stored as an integer: true binds 1 and false binds 0, which the DAO's
    // isFavoritePlaylist = 0 filter relies on.
    val _tmp: Int = if (entity.isFavoritePlaylist) 1 else 0
    statement.bindLong(6, _tmp.toLong())
  }
}
