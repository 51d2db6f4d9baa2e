/*
 * Binds a PlaylistEntity to an UPDATE of the playlists row whose playlistId matches, rewriting
 * every column. OR ABORT rolls back the statement on a constraint conflict.
 */
package com.example.LyricBox

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class PlaylistEntityUpdater : EntityDeleteOrUpdateAdapter<PlaylistEntity>() {
  override fun createQuery(): String =
      "UPDATE OR ABORT `playlists` SET `playlistId` = ?,`name` = ?,`createdAt` = ?,`updatedAt` = ?,`customCoverPath` = ?,`isFavoritePlaylist` = ? WHERE `playlistId` = ?"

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
    val _tmp: Int = if (entity.isFavoritePlaylist) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    // The seventh placeholder reuses playlistId for the WHERE clause, so an entity whose id has no
    // stored row updates nothing.
    statement.bindText(7, entity.playlistId)
  }
}
