package com.example.LyricBox

import kotlin.reflect.KClass
import unnamed.bp2
import unnamed.c33
import unnamed.im3
import unnamed.iu
import unnamed.j52
import unnamed.k23
import unnamed.l23
import unnamed.lm3
import unnamed.z91

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class PlaylistDatabase_Impl : PlaylistDatabase() {
  /**
   * Created on first access, then reused by every playlistDao() call.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao_Impl(this)
  }

  public override fun createOpenDelegate(): l23 {
    // The first string is the same value that createAllTables writes into room_master_table.
    val _openDelegate: l23 = object : l23(1,
        "c7fa9ac6bd12855ecd7805904ff81bf0", "49c26a675f235f2933a8f7b148f0a183") {
      public override fun createAllTables(connection: c33) {
        bp2.B("CREATE TABLE IF NOT EXISTS `playlists` (`playlistId` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `customCoverPath` TEXT, `isFavoritePlaylist` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))", connection)
        // There is no foreign key to playlists, so deleting a playlist leaves its songs unless
        // deletePlaylistSongs also runs.
        bp2.B("CREATE TABLE IF NOT EXISTS `playlist_songs` (`playlistId` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioPath`))", connection)
        bp2.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // OR REPLACE keeps a single row with id 42, so running this again overwrites it rather
        // than duplicating it.
        bp2.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7fa9ac6bd12855ecd7805904ff81bf0')", connection)
      }

      public override fun dropAllTables(connection: c33) {
        // Only the two data tables are dropped; room_master_table is left in place.
        bp2.B("DROP TABLE IF EXISTS `playlists`", connection)
        bp2.B("DROP TABLE IF EXISTS `playlist_songs`", connection)
      }

      public override fun onCreate(connection: c33) {
      }

      public override fun onOpen(connection: c33) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: c33) {
        iu.z(connection)
      }

      public override fun onPostMigrate(connection: c33) {
      }

      public override fun onValidateSchema(connection: c33): k23 {
        val _columnsPlaylists: MutableMap<String, im3> = mutableMapOf()
        _columnsPlaylists.put("playlistId", im3("playlistId", 1, 1, "TEXT", true, null))
        _columnsPlaylists.put("name", im3("name", 0, 1, "TEXT", true, null))
        _columnsPlaylists.put("createdAt", im3("createdAt", 0, 1, "INTEGER", true, null))
        _columnsPlaylists.put("updatedAt", im3("updatedAt", 0, 1, "INTEGER", true, null))
        _columnsPlaylists.put("customCoverPath", im3("customCoverPath", 0, 1, "TEXT", false, null))
        _columnsPlaylists.put("isFavoritePlaylist", im3("isFavoritePlaylist", 0, 1, "INTEGER", true,
            null))
        // No foreign keys and no indices on this table
        val _infoPlaylists: lm3 = lm3("playlists", _columnsPlaylists, mutableSetOf(),
            mutableSetOf())
        val _existingPlaylists: lm3 = j52.g0("playlists", connection)
        // On a mismatch this returns failure with both the expected and found descriptions, and
        // the playlist_songs check never runs.
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return k23(false, """
              |playlists(com.example.LyricBox.PlaylistEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylists + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylists)
        }
        val _columnsPlaylistSongs: MutableMap<String, im3> = mutableMapOf()
        _columnsPlaylistSongs.put("playlistId", im3("playlistId", 1, 1, "TEXT", true, null))
        _columnsPlaylistSongs.put("audioPath", im3("audioPath", 2, 1, "TEXT", true, null))
        _columnsPlaylistSongs.put("addedAt", im3("addedAt", 0, 1, "INTEGER", true, null))
        _columnsPlaylistSongs.put("sortOrder", im3("sortOrder", 0, 1, "INTEGER", true, null))
        // No foreign keys and no indices on this table
        val _infoPlaylistSongs: lm3 = lm3("playlist_songs", _columnsPlaylistSongs, mutableSetOf(),
            mutableSetOf())
        val _existingPlaylistSongs: lm3 = j52.g0("playlist_songs", connection)
        // Same check for playlist_songs, including its two-column key.
        if (!_infoPlaylistSongs.equals(_existingPlaylistSongs)) {
          return k23(false, """
              |playlist_songs(com.example.LyricBox.PlaylistSongEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylistSongs + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistSongs)
        }
        // Reached only when both tables match.
        return k23(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): z91 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both tables are tracked, with no shadow tables or views.
    return z91(this, _shadowTablesMap, _viewTables, "playlists", "playlist_songs")
  }

  public override fun clearAllTables() {
    // Clears the same two tables that the invalidation tracker watches.
    super.performClear(false, "playlists", "playlist_songs")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // PlaylistDao is the only entry, and its converter list comes from PlaylistDao_Impl.
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Always empty, because no auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<Any>, Any>):
      List<Any> {
    // No auto-migrations are returned, whatever specs are passed in.
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun playlistDao(): PlaylistDao = _playlistDao.value
}
