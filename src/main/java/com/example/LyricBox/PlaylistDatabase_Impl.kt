/*
 * Implements the playlist database for Room. It creates the playlists and playlist_songs tables
 * and, on open, checks that their columns still match the layout the entities expect. It registers
 * both tables for invalidation tracking. Room calls createOpenDelegate for the schema hooks,
 * createInvalidationTracker for the tables to watch, and playlistDao for data access, which
 * returns one lazily built DAO shared by all callers. No auto-migrations or migration specs are
 * registered.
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

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class PlaylistDatabase_Impl : PlaylistDatabase() {
  /**
   * The DAO is built on first access and then reused; the default lazy mode synchronizes that
   * first creation.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 and two identity hashes. The first hash is the same string written into
    // room_master_table in createAllTables, so Room can tell later whether the stored schema
    // matches this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "c7fa9ac6bd12855ecd7805904ff81bf0", "49d03a41725a44bffdb62bb0f10c3eec") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`playlistId` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `customCoverPath` TEXT, `isFavoritePlaylist` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))")
        // The composite primary key allows each audio path only once per playlist, so inserting
        // the same pair again with REPLACE overwrites the row instead of duplicating it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist_songs` (`playlistId` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioPath`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema identity so that later opens can compare against it.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7fa9ac6bd12855ecd7805904ff81bf0')")
      }

      // Drops only the two entity tables; room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `playlists`")
        connection.execSQL("DROP TABLE IF EXISTS `playlist_songs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up invalidation tracking on the connection each time the database opens, so
        // observers of the two tables learn about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected column layout of each table and compares it with what TableInfo.read
      // finds on disk. The fourth Column argument is the primary-key position: in playlist_songs,
      // playlistId is 1 and audioPath is 2, matching PRIMARY KEY(playlistId, audioPath), and 0
      // marks a column outside the key.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPlaylists: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylists.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 1, null, 1))
        _columnsPlaylists.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPlaylists.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsPlaylists.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        // customCoverPath is the only nullable column in either table, matching its TEXT
        // declaration without NOT NULL.
        _columnsPlaylists.put("customCoverPath", TableInfo.Column("customCoverPath", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("isFavoritePlaylist", TableInfo.Column("isFavoritePlaylist", "INTEGER", true, 0,
            null, 1))
        // No foreign keys and no indices on this table
        val _infoPlaylists: TableInfo = TableInfo("playlists", _columnsPlaylists, mutableSetOf(),
            mutableSetOf())
        val _existingPlaylists: TableInfo = TableInfo.read(connection, "playlists")
        // Any difference, for example a changed type or nullability, fails equality. The result
        // then carries an error message with the Expected and Found layouts, and playlist_songs is
        // not checked.
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |playlists(com.example.LyricBox.PlaylistEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylists + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylists)
        }
        val _columnsPlaylistSongs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylistSongs.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 1, null, 1))
        _columnsPlaylistSongs.put("audioPath", TableInfo.Column("audioPath", "TEXT", true, 2, null, 1))
        _columnsPlaylistSongs.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1))
        _columnsPlaylistSongs.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1))
        // No foreign keys and no indices on this table
        val _infoPlaylistSongs: TableInfo = TableInfo("playlist_songs", _columnsPlaylistSongs, mutableSetOf(),
            mutableSetOf())
        val _existingPlaylistSongs: TableInfo = TableInfo.read(connection, "playlist_songs")
        if (!_infoPlaylistSongs.equals(_existingPlaylistSongs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |playlist_songs(com.example.LyricBox.PlaylistSongEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylistSongs + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistSongs)
        }
        // Reached only when both tables match their expected layouts.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are involved; only the two entity tables are watched.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlists", "playlist_songs")
  }

  public override fun clearAllTables() {
    // Deletes the rows of both tables. false is passed because neither table declares foreign
    // keys, which matches the empty foreign-key sets used in validation.
    super.performClear(false, "playlists", "playlist_songs")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Reports the converters the DAO needs under the DAO's class, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set, and createAutoMigrations below returns an empty list, so no schema
    // change is handled automatically.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created instance.
   */
  public override fun playlistDao(): PlaylistDao = _playlistDao.value
}
