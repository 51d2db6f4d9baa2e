/*
 * Room database implementation for four playback statistics tables: daily totals, and totals per
 * song, per artist and per album. Its open delegate creates the tables on a fresh database, checks
 * that the live schema matches what the entities expect, and starts the invalidation tracker. The
 * invalidation tracker and clearAllTables name the same four tables, so a new table has to appear
 * in all of these places. The DAO is built once, on demand, and shares this database instance.
 */
package com.example.LyricBox

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class PlaybackStatsDatabase_Impl : PlaybackStatsDatabase() {
  /**
   * Lazy, so the DAO is only constructed when playbackStatsDao is first called; Kotlin's default
   * lazy is synchronized, so concurrent first callers still get one instance per database object.
   */
  private val _playbackStatsDao: Lazy<PlaybackStatsDao> = lazy {
    PlaybackStatsDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 with two hashes. The first must equal the hash that createAllTables stores
    // in room_master_table; Room compares them on open to detect a schema that changed without a
    // version bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "1f21b4bd44eb8366aaf0922dfc129802", "7e08d2d1b6700a2b8748b39278933ab6") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Each table has a single-column TEXT primary key, so no two rows can share a date string
        // here, or a songKey, artistName or albumKey in the tables below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DailyPlaybackStats` (`date` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SongPlaybackStats` (`songKey` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`songKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ArtistPlaybackStats` (`artistName` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`artistName`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AlbumPlaybackStats` (`albumKey` TEXT NOT NULL, `albumName` TEXT NOT NULL, `artistName` TEXT NOT NULL, `totalDurationMs` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`albumKey`))")
        // room_master_table keeps the identity hash for later opens; INSERT OR REPLACE keeps it to
        // one row even if creation runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f21b4bd44eb8366aaf0922dfc129802')")
      }

      // Drops only the four entity tables; room_master_table stays and is rewritten by
      // createAllTables through IF NOT EXISTS and INSERT OR REPLACE.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DailyPlaybackStats`")
        connection.execSQL("DROP TABLE IF EXISTS `SongPlaybackStats`")
        connection.execSQL("DROP TABLE IF EXISTS `ArtistPlaybackStats`")
        connection.execSQL("DROP TABLE IF EXISTS `AlbumPlaybackStats`")
      }

      // No seeding or other extra work after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Hooks this connection into the invalidation tracker, so observers of the four tables can
        // be notified after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears any FTS sync triggers on the connection before migration steps run.
        dropFtsSyncTriggers(connection)
      }

      // Nothing to do once migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares expected and live definitions table by table in a fixed order and returns at the
      // first mismatch, so only one table's difference is reported even when several differ;
      // success needs all four to match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDailyPlaybackStats: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments begin with name, SQL type, not-null flag and primary key position: 1
        // marks the first (here the only) key column and 0 a column outside the key; the default
        // is null because none is declared in the CREATE statement.
        _columnsDailyPlaybackStats.put("date", TableInfo.Column("date", "TEXT", true, 1, null, 1))
        _columnsDailyPlaybackStats.put("totalDurationMs", TableInfo.Column("totalDurationMs", "INTEGER", true, 0, null, 1))
        _columnsDailyPlaybackStats.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        // Empty because the table declares no foreign keys or indices; TableInfo equality compares
        // these sets too, so an index added only to the live table would fail validation.
        val _foreignKeysDailyPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDailyPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDailyPlaybackStats: TableInfo = TableInfo("DailyPlaybackStats", _columnsDailyPlaybackStats, _foreignKeysDailyPlaybackStats, _indicesDailyPlaybackStats)
        // Reads the actual definition of the same table from SQLite's metadata on this connection.
        val _existingDailyPlaybackStats: TableInfo = TableInfo.read(connection, "DailyPlaybackStats")
        if (!_infoDailyPlaybackStats.equals(_existingDailyPlaybackStats)) {
          // The message holds both the expected and the found TableInfo text, so the differing
          // column can be spotted.
          return RoomOpenDelegate.ValidationResult(
            false,
            ("DailyPlaybackStats(com.example.LyricBox.DailyPlaybackStats).\n"
                    + " Expected:\n" + _infoDailyPlaybackStats + "\n"
                    + " Found:\n" + _existingDailyPlaybackStats),
          )
        }
        val _columnsSongPlaybackStats: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSongPlaybackStats.put("songKey", TableInfo.Column("songKey", "TEXT", true, 1, null, 1))
        _columnsSongPlaybackStats.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsSongPlaybackStats.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null, 1))
        _columnsSongPlaybackStats.put("album", TableInfo.Column("album", "TEXT", true, 0, null, 1))
        _columnsSongPlaybackStats.put("totalDurationMs", TableInfo.Column("totalDurationMs", "INTEGER", true, 0, null, 1))
        _columnsSongPlaybackStats.put("playCount", TableInfo.Column("playCount", "INTEGER", true, 0, null, 1))
        _columnsSongPlaybackStats.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER", true, 0, null, 1))
        _columnsSongPlaybackStats.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysSongPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSongPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSongPlaybackStats: TableInfo = TableInfo("SongPlaybackStats", _columnsSongPlaybackStats, _foreignKeysSongPlaybackStats, _indicesSongPlaybackStats)
        // Same check as for DailyPlaybackStats, run only if that table matched.
        val _existingSongPlaybackStats: TableInfo = TableInfo.read(connection, "SongPlaybackStats")
        if (!_infoSongPlaybackStats.equals(_existingSongPlaybackStats)) {
          return RoomOpenDelegate.ValidationResult(
            false,
            ("SongPlaybackStats(com.example.LyricBox.SongPlaybackStats).\n"
                    + " Expected:\n" + _infoSongPlaybackStats + "\n"
                    + " Found:\n" + _existingSongPlaybackStats),
          )
        }
        val _columnsArtistPlaybackStats: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsArtistPlaybackStats.put("artistName", TableInfo.Column("artistName", "TEXT", true, 1, null, 1))
        _columnsArtistPlaybackStats.put("totalDurationMs", TableInfo.Column("totalDurationMs", "INTEGER", true, 0, null, 1))
        _columnsArtistPlaybackStats.put("playCount", TableInfo.Column("playCount", "INTEGER", true, 0, null, 1))
        _columnsArtistPlaybackStats.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER", true, 0, null, 1))
        _columnsArtistPlaybackStats.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysArtistPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtistPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArtistPlaybackStats: TableInfo = TableInfo("ArtistPlaybackStats", _columnsArtistPlaybackStats, _foreignKeysArtistPlaybackStats, _indicesArtistPlaybackStats)
        val _existingArtistPlaybackStats: TableInfo = TableInfo.read(connection, "ArtistPlaybackStats")
        if (!_infoArtistPlaybackStats.equals(_existingArtistPlaybackStats)) {
          return RoomOpenDelegate.ValidationResult(
            false,
            ("ArtistPlaybackStats(com.example.LyricBox.ArtistPlaybackStats).\n"
                    + " Expected:\n" + _infoArtistPlaybackStats + "\n"
                    + " Found:\n" + _existingArtistPlaybackStats),
          )
        }
        val _columnsAlbumPlaybackStats: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAlbumPlaybackStats.put("albumKey", TableInfo.Column("albumKey", "TEXT", true, 1, null, 1))
        _columnsAlbumPlaybackStats.put("albumName", TableInfo.Column("albumName", "TEXT", true, 0, null, 1))
        _columnsAlbumPlaybackStats.put("artistName", TableInfo.Column("artistName", "TEXT", true, 0, null, 1))
        _columnsAlbumPlaybackStats.put("totalDurationMs", TableInfo.Column("totalDurationMs", "INTEGER", true, 0, null, 1))
        _columnsAlbumPlaybackStats.put("playCount", TableInfo.Column("playCount", "INTEGER", true, 0, null, 1))
        _columnsAlbumPlaybackStats.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER", true, 0, null, 1))
        _columnsAlbumPlaybackStats.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysAlbumPlaybackStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAlbumPlaybackStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlbumPlaybackStats: TableInfo = TableInfo("AlbumPlaybackStats", _columnsAlbumPlaybackStats, _foreignKeysAlbumPlaybackStats, _indicesAlbumPlaybackStats)
        val _existingAlbumPlaybackStats: TableInfo = TableInfo.read(connection, "AlbumPlaybackStats")
        if (!_infoAlbumPlaybackStats.equals(_existingAlbumPlaybackStats)) {
          return RoomOpenDelegate.ValidationResult(
            false,
            ("AlbumPlaybackStats(com.example.LyricBox.AlbumPlaybackStats).\n"
                    + " Expected:\n" + _infoAlbumPlaybackStats + "\n"
                    + " Found:\n" + _existingAlbumPlaybackStats),
          )
        }
        // Reached only when all four tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no FTS shadow tables or views; the listed names are
    // the tables whose changes the tracker watches, the same four created above.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailyPlaybackStats", "SongPlaybackStats", "ArtistPlaybackStats", "AlbumPlaybackStats")
  }

  public override fun clearAllTables() {
    // false tells performClear the tables have no foreign keys, which agrees with the empty
    // foreign key sets; every table must be listed for a full wipe.
    performClear(false, "DailyPlaybackStats", "SongPlaybackStats", "ArtistPlaybackStats", "AlbumPlaybackStats")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface; the list of converter classes the DAO needs comes from its
    // implementation.
    _typeConvertersMap.put(PlaybackStatsDao::class, PlaybackStatsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs or auto migrations, in line with a single schema version.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call for this database object.
   */
  public override fun playbackStatsDao(): PlaybackStatsDao = _playbackStatsDao.value
}
