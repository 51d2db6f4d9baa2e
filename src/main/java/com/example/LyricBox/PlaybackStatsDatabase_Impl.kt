package com.example.LyricBox

import kotlin.reflect.KClass
import unnamed.CoroutineBuilders
import unnamed.DelimiterProcessor
import unnamed.DelimiterUtils
import unnamed.InvalidationTracker
import unnamed.RoomOpenDelegate
import unnamed.SqlConnection
import unnamed.TableColumnInfo
import unnamed.TableInfo
import unnamed.TableValidationResult

@Suppress("UNCHECKED_CAST")
internal class PlaybackStatsDatabase_Impl : PlaybackStatsDatabase() {
  /**
   * Built on the first playbackStatsDao call and reused afterwards. Kotlin's lazy is synchronized
   * by default, so concurrent first calls still share one instance.
   */
  private val _playbackStatsDao: Lazy<PlaybackStatsDao> = lazy {
    PlaybackStatsDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string must equal the one inserted into room_master_table below. Change both
    // together whenever the table definitions change.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "1f21b4bd44eb8366aaf0922dfc129802", "7ee111b5dd9936f448171c1b767ad293") {
      public override fun createAllTables(connection: SqlConnection) {
        // Each CREATE statement must agree with onValidateSchema on columns, types, NOT NULL and
        // primary key, or a freshly created file fails validation.
        DelimiterUtils.execSql("CREATE TABLE IF NOT EXISTS `DailyPlaybackStats` (`date` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`date`))", connection)
        DelimiterUtils.execSql("CREATE TABLE IF NOT EXISTS `SongPlaybackStats` (`songKey` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`songKey`))", connection)
        DelimiterUtils.execSql("CREATE TABLE IF NOT EXISTS `ArtistPlaybackStats` (`artistName` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`artistName`))", connection)
        DelimiterUtils.execSql("CREATE TABLE IF NOT EXISTS `AlbumPlaybackStats` (`albumKey` TEXT NOT NULL, `albumName` TEXT NOT NULL, `artistName` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`albumKey`))", connection)
        // IF NOT EXISTS and INSERT OR REPLACE let this block run again without error. The master
        // table keeps a single row with id 42.
        DelimiterUtils.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        DelimiterUtils.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f21b4bd44eb8366aaf0922dfc129802')", connection)
      }

      // Only the four stats tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SqlConnection) {
        DelimiterUtils.execSql("DROP TABLE IF EXISTS `DailyPlaybackStats`", connection)
        DelimiterUtils.execSql("DROP TABLE IF EXISTS `SongPlaybackStats`", connection)
        DelimiterUtils.execSql("DROP TABLE IF EXISTS `ArtistPlaybackStats`", connection)
        DelimiterUtils.execSql("DROP TABLE IF EXISTS `AlbumPlaybackStats`", connection)
      }

      public override fun onCreate(connection: SqlConnection) {
      }

      public override fun onOpen(connection: SqlConnection) {
        // Connects the invalidation tracker to each connection as it opens.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SqlConnection) {
        // Runs before any migration step touches the tables.
        CoroutineBuilders.dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SqlConnection) {
      }

      // Checks tables in a fixed order and returns at the first mismatch with its Expected/Found
      // text, so later tables go unchecked in that run.
      public override fun onValidateSchema(connection: SqlConnection): TableValidationResult {
        val _columnsDailyPlaybackStats: MutableMap<String, TableColumnInfo> = LinkedHashMap()
        // The second argument is 1 only for each table's PRIMARY KEY column and 0 for the rest.
        _columnsDailyPlaybackStats.put("date", TableColumnInfo("date", 1, 1, "TEXT", true, null))
        _columnsDailyPlaybackStats.put("totalDurationMs", TableColumnInfo("totalDurationMs", 0, 1, "INTEGER", true, null))
        _columnsDailyPlaybackStats.put("updatedAt", TableColumnInfo("updatedAt", 0, 1, "INTEGER", true, null))
        // Empty sets mean the expected table declares no foreign keys and no indices.
        val _foreignKeysDailyPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDailyPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDailyPlaybackStats: TableInfo = TableInfo("DailyPlaybackStats", _columnsDailyPlaybackStats, _foreignKeysDailyPlaybackStats, _indicesDailyPlaybackStats)
        val _existingDailyPlaybackStats: TableInfo = DelimiterProcessor.readTableInfo("DailyPlaybackStats", connection)
        // Any difference in columns, foreign keys or indices between the declared and the on-disk
        // table counts as a mismatch.
        if (!_infoDailyPlaybackStats.equals(_existingDailyPlaybackStats)) {
          return TableValidationResult(
            false,
            ("DailyPlaybackStats(com.example.LyricBox.DailyPlaybackStats).\n"
                    + " Expected:\n" + _infoDailyPlaybackStats + "\n"
                    + " Found:\n" + _existingDailyPlaybackStats),
          )
        }
        val _columnsSongPlaybackStats: MutableMap<String, TableColumnInfo> = LinkedHashMap()
        _columnsSongPlaybackStats.put("songKey", TableColumnInfo("songKey", 1, 1, "TEXT", true, null))
        _columnsSongPlaybackStats.put("title", TableColumnInfo("title", 0, 1, "TEXT", true, null))
        _columnsSongPlaybackStats.put("artist", TableColumnInfo("artist", 0, 1, "TEXT", true, null))
        _columnsSongPlaybackStats.put("album", TableColumnInfo("album", 0, 1, "TEXT", true, null))
        _columnsSongPlaybackStats.put("totalDurationMs", TableColumnInfo("totalDurationMs", 0, 1, "INTEGER", true, null))
        _columnsSongPlaybackStats.put("playCount", TableColumnInfo("playCount", 0, 1, "INTEGER", true, null))
        _columnsSongPlaybackStats.put("lastPlayedAt", TableColumnInfo("lastPlayedAt", 0, 1, "INTEGER", true, null))
        _columnsSongPlaybackStats.put("updatedAt", TableColumnInfo("updatedAt", 0, 1, "INTEGER", true, null))
        val _foreignKeysSongPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSongPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSongPlaybackStats: TableInfo = TableInfo("SongPlaybackStats", _columnsSongPlaybackStats, _foreignKeysSongPlaybackStats, _indicesSongPlaybackStats)
        val _existingSongPlaybackStats: TableInfo = DelimiterProcessor.readTableInfo("SongPlaybackStats", connection)
        if (!_infoSongPlaybackStats.equals(_existingSongPlaybackStats)) {
          return TableValidationResult(
            false,
            ("SongPlaybackStats(com.example.LyricBox.SongPlaybackStats).\n"
                    + " Expected:\n" + _infoSongPlaybackStats + "\n"
                    + " Found:\n" + _existingSongPlaybackStats),
          )
        }
        val _columnsArtistPlaybackStats: MutableMap<String, TableColumnInfo> = LinkedHashMap()
        _columnsArtistPlaybackStats.put("artistName", TableColumnInfo("artistName", 1, 1, "TEXT", true, null))
        _columnsArtistPlaybackStats.put("totalDurationMs", TableColumnInfo("totalDurationMs", 0, 1, "INTEGER", true, null))
        _columnsArtistPlaybackStats.put("playCount", TableColumnInfo("playCount", 0, 1, "INTEGER", true, null))
        _columnsArtistPlaybackStats.put("lastPlayedAt", TableColumnInfo("lastPlayedAt", 0, 1, "INTEGER", true, null))
        _columnsArtistPlaybackStats.put("updatedAt", TableColumnInfo("updatedAt", 0, 1, "INTEGER", true, null))
        val _foreignKeysArtistPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtistPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArtistPlaybackStats: TableInfo = TableInfo("ArtistPlaybackStats", _columnsArtistPlaybackStats, _foreignKeysArtistPlaybackStats, _indicesArtistPlaybackStats)
        val _existingArtistPlaybackStats: TableInfo = DelimiterProcessor.readTableInfo("ArtistPlaybackStats", connection)
        if (!_infoArtistPlaybackStats.equals(_existingArtistPlaybackStats)) {
          return TableValidationResult(
            false,
            ("ArtistPlaybackStats(com.example.LyricBox.ArtistPlaybackStats).\n"
                    + " Expected:\n" + _infoArtistPlaybackStats + "\n"
                    + " Found:\n" + _existingArtistPlaybackStats),
          )
        }
        val _columnsAlbumPlaybackStats: MutableMap<String, TableColumnInfo> = LinkedHashMap()
        _columnsAlbumPlaybackStats.put("albumKey", TableColumnInfo("albumKey", 1, 1, "TEXT", true, null))
        _columnsAlbumPlaybackStats.put("albumName", TableColumnInfo("albumName", 0, 1, "TEXT", true, null))
        _columnsAlbumPlaybackStats.put("artistName", TableColumnInfo("artistName", 0, 1, "TEXT", true, null))
        _columnsAlbumPlaybackStats.put("totalDurationMs", TableColumnInfo("totalDurationMs", 0, 1, "INTEGER", true, null))
        _columnsAlbumPlaybackStats.put("playCount", TableColumnInfo("playCount", 0, 1, "INTEGER", true, null))
        _columnsAlbumPlaybackStats.put("lastPlayedAt", TableColumnInfo("lastPlayedAt", 0, 1, "INTEGER", true, null))
        _columnsAlbumPlaybackStats.put("updatedAt", TableColumnInfo("updatedAt", 0, 1, "INTEGER", true, null))
        val _foreignKeysAlbumPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAlbumPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlbumPlaybackStats: TableInfo = TableInfo("AlbumPlaybackStats", _columnsAlbumPlaybackStats, _foreignKeysAlbumPlaybackStats, _indicesAlbumPlaybackStats)
        val _existingAlbumPlaybackStats: TableInfo = DelimiterProcessor.readTableInfo("AlbumPlaybackStats", connection)
        if (!_infoAlbumPlaybackStats.equals(_existingAlbumPlaybackStats)) {
          return TableValidationResult(
            false,
            ("AlbumPlaybackStats(com.example.LyricBox.AlbumPlaybackStats).\n"
                    + " Expected:\n" + _infoAlbumPlaybackStats + "\n"
                    + " Found:\n" + _existingAlbumPlaybackStats),
          )
        }
        // Reached only when all four tables matched.
        return TableValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables are mapped. Watches the same four table names that createAllTables
    // creates, so keep the two lists in step.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailyPlaybackStats", "SongPlaybackStats", "ArtistPlaybackStats", "AlbumPlaybackStats")
  }

  public override fun clearAllTables() {
    // Clears the same four tables; room_master_table is not listed, so its identity row stays.
    performClear(false, "DailyPlaybackStats", "SongPlaybackStats", "ArtistPlaybackStats", "AlbumPlaybackStats")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Converters needed by the only DAO, keyed by its interface class.
    _typeConvertersMap.put(PlaybackStatsDao::class, PlaybackStatsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out Any>> = mutableSetOf()
    // Always empty: no auto-migration specs are declared.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out Any>, Any>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    // Always empty, whatever specs are passed in.
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun playbackStatsDao(): PlaybackStatsDao = _playbackStatsDao.value
}
