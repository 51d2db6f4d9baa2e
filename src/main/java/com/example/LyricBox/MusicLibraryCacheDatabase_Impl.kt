/*
 * Implements the music library cache database with one table, music_library_cache, keyed by file
 * path. When the database opens, the open delegate creates the table and records its identity hash
 * in room_master_table if they are missing, checks the live table against the expected column
 * layout, and then starts invalidation tracking. The invalidation tracker watches only
 * music_library_cache, and clearAllTables empties that same table. The DAO is built lazily on
 * first request and shared afterwards. No auto-migrations or specs are declared.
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

class MusicLibraryCacheDatabase_Impl : MusicLibraryCacheDatabase() {
  /**
   * Built on the first musicLibraryCacheDao call and reused after that; lazy's default
   * synchronized mode means concurrent first callers get the same instance.
   */
  private val _musicLibraryCacheDao: Lazy<MusicLibraryCacheDao> = lazy {
    MusicLibraryCacheDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 3; the first hash is the same value createAllTables writes into
    // room_master_table, so the two must change together or the stored identity will not match.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "1b13cda9184be4a4892c2e12de65146c", "d1d984c4bef2ee3b34f7f6808f3bba9f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // path is the only primary key column, so no two rows can share a path; coverCachePath is
        // the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `music_library_cache` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `rating` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `coverCachePath` TEXT, `year` TEXT NOT NULL, `genre` TEXT NOT NULL, `mediaStoreId` INTEGER NOT NULL, PRIMARY KEY(`path`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // stored hash instead of failing on the key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b13cda9184be4a4892c2e12de65146c')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the cache table is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `music_library_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that observers of music_library_cache are told about later writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step and removes FTS sync triggers from the connection.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
        val _columnsMusicLibraryCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // primaryKeyPosition 1 makes path the first and only key column; every other column passes
        // 0.
        _columnsMusicLibraryCache.put("path", TableInfo.Column("path", "TEXT", true, 1, null, 1))
        _columnsMusicLibraryCache.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsMusicLibraryCache.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null, 1))
        _columnsMusicLibraryCache.put("album", TableInfo.Column("album", "TEXT", true, 0, null, 1))
        _columnsMusicLibraryCache.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null, 1))
        _columnsMusicLibraryCache.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
        _columnsMusicLibraryCache.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1))
        _columnsMusicLibraryCache.put("lastModified", TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1))
        _columnsMusicLibraryCache.put("addedTime", TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1))
        // notNull is false here to match the nullable coverCachePath in the CREATE statement; if
        // only one of them changes, validation fails.
        _columnsMusicLibraryCache.put("coverCachePath", TableInfo.Column("coverCachePath", "TEXT", false, 0, null, 1))
        _columnsMusicLibraryCache.put("year", TableInfo.Column("year", "TEXT", true, 0, null, 1))
        _columnsMusicLibraryCache.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, 1))
        _columnsMusicLibraryCache.put("mediaStoreId", TableInfo.Column("mediaStoreId", "INTEGER", true, 0, null, 1))
        // The table has no foreign keys and no indices
        val _foreignKeysMusicLibraryCache: MutableSet<Nothing> = mutableSetOf()
        val _indicesMusicLibraryCache: MutableSet<Nothing> = mutableSetOf()
        val _infoMusicLibraryCache: TableInfo = TableInfo("music_library_cache", _columnsMusicLibraryCache, _foreignKeysMusicLibraryCache, _indicesMusicLibraryCache)
        // Reads the columns, foreign keys and indices that the open database actually has for this
        // table.
        val _existingMusicLibraryCache: TableInfo = TableInfo.read(connection, "music_library_cache")
        // Any difference returns a failed result whose message lists both layouts rather than
        // throwing here; for example, duration stored as TEXT instead of INTEGER would fail.
        if (!_infoMusicLibraryCache.equals(_existingMusicLibraryCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |music_library_cache(com.example.LyricBox.MusicLibraryCacheEntity).
              | Expected:
              |""".trimMargin() + _infoMusicLibraryCache + """
              |
              | Found:
              |""".trimMargin() + _existingMusicLibraryCache)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables or views, so both maps stay empty and only the one table name
    // is tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "music_library_cache")
  }

  public override fun clearAllTables() {
    // Deletes every row of music_library_cache; false matches the table having no foreign keys.
    super.performClear(false, "music_library_cache")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface, with the converter list supplied by its implementation.
    _typeConvertersMap.put(MusicLibraryCacheDao::class, MusicLibraryCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Empty, which matches createAutoMigrations returning no migrations.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // No auto-migrations exist for this schema, so the list is always empty.
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created DAO bound to this database instance.
   */
  public override fun musicLibraryCacheDao(): MusicLibraryCacheDao = _musicLibraryCacheDao.value
}
