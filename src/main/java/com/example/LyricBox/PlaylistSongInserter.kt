/*
 * Binds a PlaylistSongEntity to an INSERT OR REPLACE into playlist_songs; a repeated playlistId
 * and audioPath pair replaces the earlier row.
 */
package com.example.LyricBox

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class PlaylistSongInserter : EntityInsertAdapter<PlaylistSongEntity>() {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `playlist_songs` (`playlistId`,`audioPath`,`addedAt`,`sortOrder`) VALUES (?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: PlaylistSongEntity) {
    statement.bindText(1, entity.playlistId)
    statement.bindText(2, entity.audioPath)
    statement.bindLong(3, entity.addedAt)
    // sortOrder is widened to Long, because bindLong is the only integer binder used here.
    statement.bindLong(4, entity.sortOrder.toLong())
  }
}
