/*
 * Implements PlaybackStatsDao on Room's SQLite connection API. Each public method runs through
 * performSuspending on the shared __db, prepares a statement, binds arguments by 1-based index,
 * steps through the rows and closes the statement in finally. Writes go through one
 * EntityInsertAdapter per table, built once in init. Each adapter holds the INSERT OR REPLACE text
 * and a bind routine whose placeholder order must match that column list. Reads share row mappers
 * that find columns by name, so SELECT * works whatever the table's column order. The companion's
 * range queries take a connection as an argument rather than opening one themselves.
 */
package com.example.LyricBox

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import unnamed.PlaybackStatsQuery
import kotlin.reflect.KClass

/**
 * UNCHECKED_CAST covers the casts of the range-query results to typed lists below.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class PlaybackStatsDao_Impl(
  __db: RoomDatabase,
) : PlaybackStatsDao {
  /**
   * Every method borrows its connection from this database; it is assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Each adapter is built once and reused for every insert of its entity type.
   */
  private val __insertAdapterOfDailyPlaybackStats: EntityInsertAdapter<DailyPlaybackStats>

  private val __insertAdapterOfSongPlaybackStats: EntityInsertAdapter<SongPlaybackStats>

  private val __insertAdapterOfArtistPlaybackStats: EntityInsertAdapter<ArtistPlaybackStats>

  private val __insertAdapterOfAlbumPlaybackStats: EntityInsertAdapter<AlbumPlaybackStats>
  init {
    this.__db = __db
    this.__insertAdapterOfDailyPlaybackStats = object : EntityInsertAdapter<DailyPlaybackStats>() {
      // With OR REPLACE, a row that clashes on a primary key or unique column is deleted and the
      // new row is written. An insert therefore overwrites the stored totals instead of adding to
      // them.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DailyPlaybackStats` (`date`,`totalDurationMs`,`updatedAt`) VALUES (?,?,?)"

      // Indices 1 to 3 follow the column list in createQuery. Changing the order on one side
      // without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DailyPlaybackStats) {
        statement.bindText(1, entity.date)
        statement.bindLong(2, entity.totalDurationMs)
        statement.bindLong(3, entity.updatedAt)
      }
    }
    this.__insertAdapterOfSongPlaybackStats = object : EntityInsertAdapter<SongPlaybackStats>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SongPlaybackStats` (`songKey`,`title`,`artist`,`album`,`totalDurationMs`,`playCount`,`lastPlayedAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SongPlaybackStats) {
        statement.bindText(1, entity.songKey)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.artist)
        statement.bindText(4, entity.album)
        statement.bindLong(5, entity.totalDurationMs)
        // playCount is an Int widened to a 64-bit integer here; the row readers narrow it back
        // with toInt.
        statement.bindLong(6, entity.playCount.toLong())
        statement.bindLong(7, entity.lastPlayedAt)
        statement.bindLong(8, entity.updatedAt)
      }
    }
    // Same replace-on-conflict rule, with five placeholders bound in the order of the column list.
    this.__insertAdapterOfArtistPlaybackStats = object : EntityInsertAdapter<ArtistPlaybackStats>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ArtistPlaybackStats` (`artistName`,`totalDurationMs`,`playCount`,`lastPlayedAt`,`updatedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ArtistPlaybackStats) {
        statement.bindText(1, entity.artistName)
        statement.bindLong(2, entity.totalDurationMs)
        statement.bindLong(3, entity.playCount.toLong())
        statement.bindLong(4, entity.lastPlayedAt)
        statement.bindLong(5, entity.updatedAt)
      }
    }
    // Same rule for albums, with seven placeholders bound in column order.
    this.__insertAdapterOfAlbumPlaybackStats = object : EntityInsertAdapter<AlbumPlaybackStats>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `AlbumPlaybackStats` (`albumKey`,`albumName`,`artistName`,`totalDurationMs`,`playCount`,`lastPlayedAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AlbumPlaybackStats) {
        statement.bindText(1, entity.albumKey)
        statement.bindText(2, entity.albumName)
        statement.bindText(3, entity.artistName)
        statement.bindLong(4, entity.totalDurationMs)
        statement.bindLong(5, entity.playCount.toLong())
        statement.bindLong(6, entity.lastPlayedAt)
        statement.bindLong(7, entity.updatedAt)
      }
    }
  }

  /**
   * Writes run with read-only false and inside a transaction, so each single-row insert either
   * lands whole or not at all.
   */
  public override suspend fun insertDailyStats(stats: DailyPlaybackStats): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDailyPlaybackStats.insert(_connection, stats)
  }

  public override suspend fun insertSongStats(stats: SongPlaybackStats): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSongPlaybackStats.insert(_connection, stats)
  }

  public override suspend fun insertArtistStats(stats: ArtistPlaybackStats): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfArtistPlaybackStats.insert(_connection, stats)
  }

  public override suspend fun insertAlbumStats(stats: AlbumPlaybackStats): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAlbumPlaybackStats.insert(_connection, stats)
  }

  public override suspend fun getDailyStats(date: String): DailyPlaybackStats? {
    // Exact text match, so the argument must use the same date format as the stored rows.
    val _sql: String = "SELECT * FROM DailyPlaybackStats WHERE date = ?"
    // Reads pass read-only true and no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        // step() is true only when a row came back. Only the first row is read, and no match gives
        // null.
        if (_stmt.step()) readDailyPlaybackStats(_stmt) else null
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getSongStats(songKey: String): SongPlaybackStats? {
    val _sql: String = "SELECT * FROM SongPlaybackStats WHERE songKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, songKey)
        // Same single-row lookup as getDailyStats: the first match, or null.
        if (_stmt.step()) readSongPlaybackStats(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getArtistStats(artistName: String): ArtistPlaybackStats? {
    val _sql: String = "SELECT * FROM ArtistPlaybackStats WHERE artistName = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, artistName)
        // First row matching the artist name, or null.
        if (_stmt.step()) readArtistPlaybackStats(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAlbumStats(albumKey: String): AlbumPlaybackStats? {
    val _sql: String = "SELECT * FROM AlbumPlaybackStats WHERE albumKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, albumKey)
        // First row matching albumKey, or null.
        if (_stmt.step()) readAlbumPlaybackStats(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getDailyStatsSince(startDate: String): List<DailyPlaybackStats> {
    // Dates are compared as text. With zero-padded yyyy-MM-dd strings, text order equals calendar
    // order, so >= keeps startDate and every later day.
    val _sql: String = "SELECT * FROM DailyPlaybackStats WHERE date >= ? ORDER BY date ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, startDate)
        val _result: MutableList<DailyPlaybackStats> = mutableListOf()
        // Every matching row is collected; no rows gives an empty list, never null.
        while (_stmt.step()) {
          _result.add(readDailyPlaybackStats(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRecentDailyStats(limit: Int): List<DailyPlaybackStats> {
    // Newest day first, with the limit bound as a number. Under SQLite, a limit of 0 yields no
    // rows and a negative limit means no limit.
    val _sql: String = "SELECT * FROM DailyPlaybackStats ORDER BY date DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<DailyPlaybackStats> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readDailyPlaybackStats(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTopSongs(limit: Int): List<SongPlaybackStats> {
    // Ties in listening time fall back to plays. For two songs with 300000 ms each and 3 and 2
    // plays, the 3-play song comes first.
    val _sql: String = "SELECT * FROM SongPlaybackStats ORDER BY totalDurationMs DESC, playCount DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<SongPlaybackStats> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readSongPlaybackStats(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTopArtists(limit: Int): List<ArtistPlaybackStats> {
    // Same ranking as getTopSongs, applied to artists.
    val _sql: String = "SELECT * FROM ArtistPlaybackStats ORDER BY totalDurationMs DESC, playCount DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<ArtistPlaybackStats> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readArtistPlaybackStats(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTopAlbums(limit: Int): List<AlbumPlaybackStats> {
    // Same ranking as getTopSongs, applied to albums.
    val _sql: String = "SELECT * FROM AlbumPlaybackStats ORDER BY totalDurationMs DESC, playCount DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<AlbumPlaybackStats> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readAlbumPlaybackStats(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The query object gets both bounds and a selector value and runs on this connection. The cast
   * checks only that the result is a List, since element types are erased, so a wrong element type
   * would fail only where an element is used.
   */
  public override suspend fun getSongStatsPlayedBetween(startTime: Long, endTime: Long): List<SongPlaybackStats> =
      performSuspending(__db, true, false) { _connection ->
    PlaybackStatsQuery(startTime, endTime, 0).invoke(_connection) as List<SongPlaybackStats>
  }

  /**
   * Same as getSongStatsPlayedBetween, with a different selector value and the artist list type.
   */
  public override suspend fun getArtistStatsPlayedBetween(startTime: Long, endTime: Long): List<ArtistPlaybackStats> =
      performSuspending(__db, true, false) { _connection ->
    PlaybackStatsQuery(startTime, endTime, 1).invoke(_connection) as List<ArtistPlaybackStats>
  }

  /**
   * Same as getSongStatsPlayedBetween, with a different selector value and the album list type.
   */
  public override suspend fun getAlbumStatsPlayedBetween(startTime: Long, endTime: Long): List<AlbumPlaybackStats> =
      performSuspending(__db, true, false) { _connection ->
    PlaybackStatsQuery(startTime, endTime, 2).invoke(_connection) as List<AlbumPlaybackStats>
  }

  /**
   * Maps the current row by column name, so a missing column throws instead of reading the wrong
   * field. Arguments are passed by position and must follow the DailyPlaybackStats constructor's
   * order.
   */
  private fun readDailyPlaybackStats(_stmt: SQLiteStatement): DailyPlaybackStats {
    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
    val _columnIndexOfTotalDurationMs: Int = getColumnIndexOrThrow(_stmt, "totalDurationMs")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
    return DailyPlaybackStats(
      _stmt.getText(_columnIndexOfDate),
      _stmt.getLong(_columnIndexOfTotalDurationMs),
      _stmt.getLong(_columnIndexOfUpdatedAt),
    )
  }

  public companion object {
    /**
     * No type converters are needed, since every column is read and written as text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The songs last played from [startTime] to [endTime], most listened first. */
    @JvmStatic
    public fun firstRangeQuery(startTime: Long, endTime: Long, _connection: SQLiteConnection): List<SongPlaybackStats> =
        rangeQuery("SELECT * FROM SongPlaybackStats WHERE lastPlayedAt BETWEEN ? AND ? ORDER BY totalDurationMs DESC, playCount DESC",
            startTime, endTime, _connection, ::readSongPlaybackStats)

    /** The artists last played from [startTime] to [endTime], most listened first. */
    @JvmStatic
    public fun secondRangeQuery(startTime: Long, endTime: Long, _connection: SQLiteConnection): List<ArtistPlaybackStats> =
        rangeQuery("SELECT * FROM ArtistPlaybackStats WHERE lastPlayedAt BETWEEN ? AND ? ORDER BY totalDurationMs DESC, playCount DESC",
            startTime, endTime, _connection, ::readArtistPlaybackStats)

    /** The albums last played from [startTime] to [endTime], most listened first. */
    @JvmStatic
    public fun thirdRangeQuery(startTime: Long, endTime: Long, _connection: SQLiteConnection): List<AlbumPlaybackStats> =
        rangeQuery("SELECT * FROM AlbumPlaybackStats WHERE lastPlayedAt BETWEEN ? AND ? ORDER BY totalDurationMs DESC, playCount DESC",
            startTime, endTime, _connection, ::readAlbumPlaybackStats)

    /**
     * Shared body of the three range queries. startTime binds to the first placeholder and endTime
     * to the second, so the SQL must name the bounds in that order. BETWEEN includes both ends: a
     * row whose lastPlayedAt equals endTime is kept. Each row is mapped by read, and the statement
     * is closed even if mapping throws.
     */
    private fun <T> rangeQuery(
      _sql: String,
      startTime: Long,
      endTime: Long,
      _connection: SQLiteConnection,
      read: (SQLiteStatement) -> T,
    ): List<T> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endTime)
        val _result: MutableList<T> = mutableListOf()
        while (_stmt.step()) {
          _result.add(read(_stmt))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Positional constructor call: argument order must follow SongPlaybackStats's parameters, not
     * the order of the column lookups.
     */
    private fun readSongPlaybackStats(_stmt: SQLiteStatement): SongPlaybackStats {
      val _columnIndexOfSongKey: Int = getColumnIndexOrThrow(_stmt, "songKey")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
      val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
      val _columnIndexOfTotalDurationMs: Int = getColumnIndexOrThrow(_stmt, "totalDurationMs")
      // The column is read as a long and narrowed to the Int field with toInt.
      val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "playCount")
      val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      return SongPlaybackStats(
        _stmt.getText(_columnIndexOfSongKey),
        _stmt.getText(_columnIndexOfTitle),
        _stmt.getText(_columnIndexOfArtist),
        _stmt.getText(_columnIndexOfAlbum),
        _stmt.getLong(_columnIndexOfTotalDurationMs),
        _stmt.getLong(_columnIndexOfPlayCount).toInt(),
        _stmt.getLong(_columnIndexOfLastPlayedAt),
        _stmt.getLong(_columnIndexOfUpdatedAt),
      )
    }

    /**
     * Same by-name mapping for artist rows; argument order must follow ArtistPlaybackStats's
     * constructor.
     */
    private fun readArtistPlaybackStats(_stmt: SQLiteStatement): ArtistPlaybackStats {
      val _columnIndexOfArtistName: Int = getColumnIndexOrThrow(_stmt, "artistName")
      val _columnIndexOfTotalDurationMs: Int = getColumnIndexOrThrow(_stmt, "totalDurationMs")
      val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "playCount")
      val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      return ArtistPlaybackStats(
        _stmt.getText(_columnIndexOfArtistName),
        _stmt.getLong(_columnIndexOfTotalDurationMs),
        _stmt.getLong(_columnIndexOfPlayCount).toInt(),
        _stmt.getLong(_columnIndexOfLastPlayedAt),
        _stmt.getLong(_columnIndexOfUpdatedAt),
      )
    }

    /**
     * Same by-name mapping for album rows; argument order must follow AlbumPlaybackStats's
     * constructor.
     */
    private fun readAlbumPlaybackStats(_stmt: SQLiteStatement): AlbumPlaybackStats {
      val _columnIndexOfAlbumKey: Int = getColumnIndexOrThrow(_stmt, "albumKey")
      val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
      val _columnIndexOfArtistName: Int = getColumnIndexOrThrow(_stmt, "artistName")
      val _columnIndexOfTotalDurationMs: Int = getColumnIndexOrThrow(_stmt, "totalDurationMs")
      val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "playCount")
      val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      return AlbumPlaybackStats(
        _stmt.getText(_columnIndexOfAlbumKey),
        _stmt.getText(_columnIndexOfAlbumName),
        _stmt.getText(_columnIndexOfArtistName),
        _stmt.getLong(_columnIndexOfTotalDurationMs),
        _stmt.getLong(_columnIndexOfPlayCount).toInt(),
        _stmt.getLong(_columnIndexOfLastPlayedAt),
        _stmt.getLong(_columnIndexOfUpdatedAt),
      )
    }
  }
}
