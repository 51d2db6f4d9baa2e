/*
 * Carries out the playlist DAO against Room's connection API. Each query prepares an
 * SQLiteStatement, binds its arguments from index 1, steps through the rows, and closes the
 * statement in a finally block. Reads go through performSuspending marked read-only and outside a
 * transaction. Writes are marked writable and run in a transaction. replacePlaylistSongs runs the
 * interface's own body inside one transaction, so its steps commit together. The insert and update
 * adapters are made once in init and reused for every call.
 */
package com.example.LyricBox

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Warnings are silenced for the whole class; the code is the same with or without them.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class PlaylistDao_Impl(
  __db: RoomDatabase,
) : PlaylistDao {
  /**
   * The database every call runs against; it is fixed for the life of this object.
   */
  private val __db: RoomDatabase

  /**
   * Writes a PlaylistEntity row through insertPlaylist.
   */
  private val __insertAdapterOfPlaylistEntity: EntityInsertAdapter<PlaylistEntity>

  /**
   * Writes playlist_songs rows, one per item, through insertPlaylistSongs.
   */
  private val __insertAdapterOfPlaylistSongEntity: EntityInsertAdapter<PlaylistSongEntity>

  /**
   * Used by updatePlaylist to write an existing PlaylistEntity by its key.
   */
  private val __updateAdapterOfPlaylistEntity: EntityDeleteOrUpdateAdapter<PlaylistEntity>
  /**
   * The adapters are made once here and reused for every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfPlaylistEntity = PlaylistEntityInserter()
    this.__insertAdapterOfPlaylistSongEntity = PlaylistSongInserter()
    this.__updateAdapterOfPlaylistEntity = PlaylistEntityUpdater()
  }

  /**
   * The second and third flags mark a writable call that runs in a transaction.
   */
  public override suspend fun insertPlaylist(entity: PlaylistEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistEntity.insert(_connection, entity)
  }

  /**
   * The whole list goes to the adapter in a single call, so it is all written within one
   * transaction. An empty list writes nothing.
   */
  public override suspend fun insertPlaylistSongs(items: List<PlaylistSongEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistSongEntity.insert(_connection, items)
  }

  /**
   * handle returns a row count, which is dropped here; a playlist that is not stored is not an
   * error.
   */
  public override suspend fun updatePlaylist(entity: PlaylistEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPlaylistEntity.handle(_connection, entity)
  }

  /**
   * Runs the interface's default body inside one transaction, so the songs are swapped all at once
   * or not at all.
   */
  public override suspend fun replacePlaylistSongs(playlistId: String, items: List<PlaylistSongEntity>): Unit = performInTransactionSuspending(__db) {
    super.replacePlaylistSongs(playlistId, items)
  }

  public override suspend fun getNonFavoritePlaylistsWithCount(): List<PlaylistWithCountRow> {
    // The LEFT JOIN keeps playlists with no songs. COUNT(s.audioPath) counts only joined rows, so
    // such a playlist gets 0. Without ORDER BY the row order is up to SQLite.
    val _sql: String = "SELECT p.playlistId, p.name, p.createdAt, p.updatedAt, p.customCoverPath, p.isFavoritePlaylist, COUNT(s.audioPath) AS songCount FROM playlists p LEFT JOIN playlist_songs s ON s.playlistId = p.playlistId WHERE p.isFavoritePlaylist = 0 GROUP BY p.playlistId"
    // Columns are read by position, 0 to 6, in the order the SELECT lists them.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<PlaylistWithCountRow> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            PlaylistWithCountRow(
              _stmt.getText(0),
              _stmt.getText(1),
              _stmt.getLong(2),
              _stmt.getLong(3),
              if (_stmt.isNull(4)) null else _stmt.getText(4),
              _stmt.getLong(5).toInt() != 0,
              _stmt.getLong(6).toInt()
            )
          )
        }
        // An empty list when there are no favourite-free playlists.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row has this id.
   */
  public override suspend fun getPlaylistById(playlistId: String): PlaylistEntity? {
    // SELECT * makes the column order unknown, so each column is found by name below.
    val _sql: String = "SELECT * FROM playlists WHERE playlistId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId)
        // The column lookups happen only once a row exists. getColumnIndexOrThrow throws if a name
        // is missing from the table.
        if (_stmt.step()) {
          val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
          val _columnIndexOfCustomCoverPath: Int = getColumnIndexOrThrow(_stmt, "customCoverPath")
          val _columnIndexOfIsFavoritePlaylist: Int = getColumnIndexOrThrow(_stmt, "isFavoritePlaylist")
          PlaylistEntity(
            _stmt.getText(_columnIndexOfPlaylistId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getLong(_columnIndexOfCreatedAt),
            _stmt.getLong(_columnIndexOfUpdatedAt),
            if (_stmt.isNull(_columnIndexOfCustomCoverPath)) null else _stmt.getText(_columnIndexOfCustomCoverPath),
            _stmt.getLong(_columnIndexOfIsFavoritePlaylist).toInt() != 0
          )
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPlaylistSongs(playlistId: String): List<PlaylistSongEntity> {
    // Rows come back in ascending sortOrder. Ties between equal sortOrder values keep no set
    // order.
    val _sql: String = "SELECT * FROM playlist_songs WHERE playlistId = ? ORDER BY sortOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId)
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<PlaylistSongEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            PlaylistSongEntity(
              _stmt.getText(_columnIndexOfPlaylistId),
              _stmt.getText(_columnIndexOfAudioPath),
              _stmt.getLong(_columnIndexOfAddedAt),
              _stmt.getLong(_columnIndexOfSortOrder).toInt()
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts one playlist's song rows without loading them.
   */
  public override suspend fun getPlaylistSongCount(playlistId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM playlist_songs WHERE playlistId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId)
        // COUNT(*) always yields one row, so the 0 branch only covers a statement that returns
        // nothing.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only from playlists; its rows in playlist_songs are removed by deletePlaylistSongs.
   */
  public override suspend fun deletePlaylistById(playlistId: String) {
    val _sql: String = "DELETE FROM playlists WHERE playlistId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId)
        // A single step runs the DELETE. An id with no row deletes nothing and does not fail.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every song row of the playlist; the playlist row itself stays.
   */
  public override suspend fun deletePlaylistSongs(playlistId: String) {
    val _sql: String = "DELETE FROM playlist_songs WHERE playlistId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The empty list means this DAO needs no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
