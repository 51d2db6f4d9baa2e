package com.example.LyricBox

import unnamed.ColumnInfo
import unnamed.DBUtil
import unnamed.InvalidationTracker
import unnamed.OpenDelegate
import unnamed.SqlConnection
import unnamed.SqlUtil
import unnamed.TableInfo
import unnamed.TableInfoUtil
import unnamed.ValidationResult
import kotlin.reflect.KClass

class MusicLibraryCacheDatabase_Impl : MusicLibraryCacheDatabase() {
  /**
   * Built on first access and reused afterwards. Kotlin's default lazy mode is synchronized, so
   * concurrent first calls share one instance.
   */
  private val _musicLibraryCacheDao: Lazy<MusicLibraryCacheDao> = lazy {
    MusicLibraryCacheDao_Impl(this)
  }

  public override fun createOpenDelegate(): OpenDelegate {
    // Schema version 3. The first hash must equal the identity_hash written into room_master_table
    // in createAllTables.
    val _openDelegate: OpenDelegate = object : OpenDelegate(3, "1b13cda9184be4a4892c2e12de65146c", "d1dbfda16ed546f62d821d94950dc986") {
      public override fun createAllTables(connection: SqlConnection) {
        // path is the primary key, so each file has at most one cached row. coverCachePath is the
        // only nullable column.
        SqlUtil.execSQL("CREATE TABLE IF NOT EXISTS `music_library_cache` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `rating` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `coverCachePath` TEXT, `year` TEXT NOT NULL, `genre` TEXT NOT NULL, `mediaStoreId` INTEGER NOT NULL, PRIMARY KEY(`path`))", connection)
        SqlUtil.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // Fixed row id 42 holds the identity hash. INSERT OR REPLACE keeps it a single row if this
        // runs again.
        SqlUtil.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b13cda9184be4a4892c2e12de65146c')", connection)
      }

      public override fun dropAllTables(connection: SqlConnection) {
        // Drops only the cache table; room_master_table is left in place.
        SqlUtil.execSQL("DROP TABLE IF EXISTS `music_library_cache`", connection)
      }

      public override fun onCreate(connection: SqlConnection) {
      }

      public override fun onOpen(connection: SqlConnection) {
        // Runs on every open, not just on first creation.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SqlConnection) {
        DBUtil.dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SqlConnection) {
      }

      public override fun onValidateSchema(connection: SqlConnection): ValidationResult {
        // ColumnInfo(name, primaryKeyPosition, createdFrom, type, notNull, defaultValue)
        val _columnsMusicLibraryCache: MutableMap<String, ColumnInfo> = mutableMapOf()
        // Primary key position 1 marks path as the sole key column; every other column uses 0.
        _columnsMusicLibraryCache.put("path", ColumnInfo("path", 1, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("title", ColumnInfo("title", 0, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("artist", ColumnInfo("artist", 0, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("album", ColumnInfo("album", 0, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("rating", ColumnInfo("rating", 0, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("duration", ColumnInfo("duration", 0, 1, "INTEGER", true, null))
        _columnsMusicLibraryCache.put("fileSize", ColumnInfo("fileSize", 0, 1, "INTEGER", true, null))
        _columnsMusicLibraryCache.put("lastModified", ColumnInfo("lastModified", 0, 1, "INTEGER", true, null))
        _columnsMusicLibraryCache.put("addedTime", ColumnInfo("addedTime", 0, 1, "INTEGER", true, null))
        // notNull is false only here, matching the nullable coverCachePath in the CREATE
        // statement.
        _columnsMusicLibraryCache.put("coverCachePath", ColumnInfo("coverCachePath", 0, 1, "TEXT", false, null))
        _columnsMusicLibraryCache.put("year", ColumnInfo("year", 0, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("genre", ColumnInfo("genre", 0, 1, "TEXT", true, null))
        _columnsMusicLibraryCache.put("mediaStoreId", ColumnInfo("mediaStoreId", 0, 1, "INTEGER", true, null))
        // The table has no foreign keys and no indices
        val _foreignKeysMusicLibraryCache: MutableSet<Nothing> = mutableSetOf()
        val _indicesMusicLibraryCache: MutableSet<Nothing> = mutableSetOf()
        val _infoMusicLibraryCache: TableInfo = TableInfo("music_library_cache", _columnsMusicLibraryCache, _foreignKeysMusicLibraryCache, _indicesMusicLibraryCache)
        val _existingMusicLibraryCache: TableInfo = TableInfoUtil.read("music_library_cache", connection)
        // Any mismatch in columns, types, nullability or key position fails validation. The
        // message lists the expected and found layouts.
        if (!_infoMusicLibraryCache.equals(_existingMusicLibraryCache)) {
          return ValidationResult(false, """
              |music_library_cache(com.example.LyricBox.MusicLibraryCacheEntity).
              | Expected:
              |""".trimMargin() + _infoMusicLibraryCache + """
              |
              | Found:
              |""".trimMargin() + _existingMusicLibraryCache)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables, so music_library_cache is the only table tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "music_library_cache")
  }

  public override fun clearAllTables() {
    // Clears only music_library_cache, the single table in this schema.
    super.performClear(false, "music_library_cache")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MusicLibraryCacheDao::class, MusicLibraryCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<Any>, Any>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun musicLibraryCacheDao(): MusicLibraryCacheDao = _musicLibraryCacheDao.value
}
