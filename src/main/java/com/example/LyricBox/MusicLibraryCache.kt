/*
 * Keeps the scanned library in a Room table keyed by file path, so it lasts between starts.
 * MusicLibraryCacheEntity maps one AudioFile to a row and back. MusicLibraryCacheDao_Impl runs the
 * SQL: it writes with INSERT OR REPLACE and reads newest-first by addedTime, either in
 * LIMIT/OFFSET pages or through a paging source. MusicLibraryCacheStore wraps the DAO to load or
 * replace the whole library, and its companion holds the one database for the process. The two
 * save functions choose the thread: one copies the list on the main thread and writes on IO, the
 * other blocks its caller.
 */
package com.example.LyricBox

import android.content.Context
import androidx.paging.PagingSource
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.EntityInsertAdapter
import androidx.room.PrimaryKey
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** One row of the library cache: an AudioFile as the table keeps it. */
@Entity(tableName = "music_library_cache")
data class MusicLibraryCacheEntity(
    @PrimaryKey @ColumnInfo(name = "path") val path: String,
    val title: String,
    val artist: String,
    val album: String,
    val rating: String,
    val duration: Long,
    val fileSize: Long,
    val lastModified: Long,
    val addedTime: Long,
    val coverCachePath: String?,
    val year: String,
    val genre: String,
    val mediaStoreId: Long
) {
    /**
     * Copies every field back one for one; nothing is derived, so a row read back equals the
     * AudioFile that was saved.
     */
    fun toAudioFile() = AudioFile(
        path = path, title = title, artist = artist, album = album, rating = rating, duration = duration,
        fileSize = fileSize, lastModified = lastModified, addedTime = addedTime, coverCachePath = coverCachePath,
        year = year, genre = genre, mediaStoreId = mediaStoreId
    )

    companion object {
        // The arguments are positional and must follow the constructor's order; swapping two
        // String fields, such as title and artist, would still compile.
        fun from(audio: AudioFile) = MusicLibraryCacheEntity(
            audio.path, audio.title, audio.artist, audio.album, audio.rating, audio.duration, audio.fileSize,
            audio.lastModified, audio.addedTime, audio.coverCachePath, audio.year, audio.genre, audio.mediaStoreId
        )
    }
}

/** The DAO as Room 2.8 generates it for [MusicLibraryCacheDao]. */
class MusicLibraryCacheDao_Impl(__db: RoomDatabase) : MusicLibraryCacheDao {
    private val __db: RoomDatabase = __db

    /**
     * One adapter serves every write. Since path is the primary key, OR REPLACE turns an insert of
     * a known path into an overwrite, which is what makes upsert an upsert.
     */
    private val __insertAdapterOfMusicLibraryCacheEntity: EntityInsertAdapter<MusicLibraryCacheEntity> =
        object : EntityInsertAdapter<MusicLibraryCacheEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `music_library_cache` (`path`,`title`,`artist`,`album`,`rating`,`duration`,`fileSize`,`lastModified`,`addedTime`,`coverCachePath`,`year`,`genre`,`mediaStoreId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list in createQuery, so a new column
            // needs its name, a ? and a bind at the same position.
            protected override fun bind(statement: SQLiteStatement, entity: MusicLibraryCacheEntity) {
                statement.bindText(1, entity.path)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.artist)
                statement.bindText(4, entity.album)
                statement.bindText(5, entity.rating)
                statement.bindLong(6, entity.duration)
                statement.bindLong(7, entity.fileSize)
                statement.bindLong(8, entity.lastModified)
                statement.bindLong(9, entity.addedTime)
                val _tmpCoverCachePath: String? = entity.coverCachePath
                // coverCachePath is the only nullable column, so a null must go through bindNull
                // rather than bindText.
                if (_tmpCoverCachePath == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpCoverCachePath)
                }
                statement.bindText(11, entity.year)
                statement.bindText(12, entity.genre)
                statement.bindLong(13, entity.mediaStoreId)
            }
        }

    /**
     * Runs as a write inside a transaction, on a connection Room lends for the call.
     */
    public override suspend fun upsert(item: MusicLibraryCacheEntity): Unit =
        performSuspending(__db, false, true) { _connection -> insertCacheEntity(this, item, _connection) }

    /**
     * The whole list goes in one transaction, so an exception part way rolls back this batch; an
     * empty list writes nothing.
     */
    public override suspend fun upsertAll(items: List<MusicLibraryCacheEntity>): Unit =
        performSuspending(__db, false, true) { _connection -> replaceCacheEntities(this, items, _connection) }

    /**
     * Read-only, with no transaction. Example: limit 500 and offset 1000 return rows 1001 to 1500
     * in newest-first order, or fewer near the end.
     */
    public override suspend fun loadPage(limit: Int, offset: Int): List<MusicLibraryCacheEntity> {
        val _sql: String = "SELECT * FROM music_library_cache ORDER BY addedTime DESC LIMIT ? OFFSET ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, limit.toLong())
                _stmt.bindLong(2, offset.toLong())
                readRows(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The table name lets the paging source invalidate itself when the table changes; for each
     * page it adds LIMIT and OFFSET to this query.
     */
    public override fun pagingSource(): PagingSource<Int, MusicLibraryCacheEntity> {
        val _sql: String = "SELECT * FROM music_library_cache ORDER BY addedTime DESC"
        val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
        return object : LimitOffsetPagingSource<MusicLibraryCacheEntity>(_rawQuery, __db, "music_library_cache") {
            protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<MusicLibraryCacheEntity> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
                    // The binding function fills in the limit and offset that the paging source
                    // put into the query, before any row is stepped.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        readRows(_stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }

    /**
     * COUNT(*) with no grouping always yields one row; the 0 branch only covers a statement that
     * returns none.
     */
    public override suspend fun countAll(): Int {
        val _sql: String = "SELECT COUNT(*) FROM music_library_cache"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row in one write transaction; the table itself stays.
     */
    public override suspend fun clearAll() {
        val _sql: String = "DELETE FROM music_library_cache"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Shared by loadPage and the paging source. Indices are looked up by name once per statement,
     * so the column order of SELECT * doesn't matter, and a missing column throws before any row
     * is read.
     */
    private fun readRows(_stmt: SQLiteStatement): List<MusicLibraryCacheEntity> {
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _columnIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _columnIndexOfCoverCachePath: Int = getColumnIndexOrThrow(_stmt, "coverCachePath")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfMediaStoreId: Int = getColumnIndexOrThrow(_stmt, "mediaStoreId")
        val _result: MutableList<MusicLibraryCacheEntity> = mutableListOf()
        // Each step moves to the next row; an empty result gives an empty list.
        while (_stmt.step()) {
            _result.add(
                MusicLibraryCacheEntity(
                    _stmt.getText(_columnIndexOfPath),
                    _stmt.getText(_columnIndexOfTitle),
                    _stmt.getText(_columnIndexOfArtist),
                    _stmt.getText(_columnIndexOfAlbum),
                    _stmt.getText(_columnIndexOfRating),
                    _stmt.getLong(_columnIndexOfDuration),
                    _stmt.getLong(_columnIndexOfFileSize),
                    _stmt.getLong(_columnIndexOfLastModified),
                    _stmt.getLong(_columnIndexOfAddedTime),
                    if (_stmt.isNull(_columnIndexOfCoverCachePath)) null else _stmt.getText(_columnIndexOfCoverCachePath),
                    _stmt.getText(_columnIndexOfYear),
                    _stmt.getText(_columnIndexOfGenre),
                    _stmt.getLong(_columnIndexOfMediaStoreId)
                )
            )
        }
        return _result
    }

    public companion object {
        /**
         * No TypeConverter classes are needed, because every column is plain text or a 64-bit
         * integer.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertCacheEntity(dao: MusicLibraryCacheDao_Impl, item: MusicLibraryCacheEntity, _connection: SQLiteConnection) {
            dao.__insertAdapterOfMusicLibraryCacheEntity.insert(_connection, item)
        }

        @JvmStatic
        fun replaceCacheEntities(dao: MusicLibraryCacheDao_Impl, items: List<*>, _connection: SQLiteConnection) {
            @Suppress("UNCHECKED_CAST")
            dao.__insertAdapterOfMusicLibraryCacheEntity.insert(_connection, items as List<MusicLibraryCacheEntity>)
        }
    }
}

/** The library cache: the scanned AudioFiles kept in Room between starts. */
class MusicLibraryCacheStore(private val dao: MusicLibraryCacheDao) {
    /** Every cached file, read a page at a time (newest first). */
    suspend fun loadAllPaged(pageSize: Int = 500): List<AudioFile> {
        // Example: 1,200 rows with pageSize 500 read pages of 500, 500 and 200, and the short last
        // page ends the loop. With exactly 1,000 rows, a fourth and empty page is read to find the
        // end.
        val out = ArrayList<AudioFile>()
        var offset = 0
        while (true) {
            val page = dao.loadPage(pageSize, offset)
            page.mapTo(out) { it.toAudioFile() }
            if (page.size < pageSize) return out
            offset += pageSize
        }
    }

    /** Replaces the whole cache by [audioFiles]. */
    suspend fun replaceAll(audioFiles: List<AudioFile>) {
        // Clearing and inserting are two DAO calls, each in its own transaction. An empty list
        // leaves the cache empty.
        dao.clearAll()
        dao.upsertAll(audioFiles.map { MusicLibraryCacheEntity.from(it) })
    }

    companion object {
        /**
         * Volatile makes a database built on one thread visible to the others. With the second
         * null check inside synchronized, only one instance is ever built.
         */
        @Volatile
        private var database: MusicLibraryCacheDatabase? = null

        fun database(context: Context): MusicLibraryCacheDatabase = database ?: synchronized(this) {
            // The application context keeps the singleton from holding on to an activity. When no
            // migration exists for a schema change, the tables are dropped and rebuilt empty
            // instead of failing to open.
            database ?: Room.databaseBuilder(context.applicationContext, MusicLibraryCacheDatabase::class.java, "music_library_cache.db")
                .fallbackToDestructiveMigration(true)
                .build()
                .also { database = it }
        }
    }
}

/**
 * Each call builds a new store, but all of them share the one database from the companion.
 */
fun musicLibraryCacheStore(context: Context): MusicLibraryCacheStore =
    MusicLibraryCacheStore(MusicLibraryCacheStore.database(context).musicLibraryCacheDao())

suspend fun saveCachedAudioFiles(context: Context, audioFiles: List<AudioFile>) {
    // A snapshot is taken first: the list may be a state list that the UI keeps changing.
    val snapshot = withContext(Dispatchers.Main.immediate) { audioFiles.toList() }
    // The write then runs on the IO dispatcher and sees only the copy.
    withContext(Dispatchers.IO) { musicLibraryCacheStore(context).replaceAll(snapshot) }
}

/** For callers already off the main thread, which hold a plain list. */
fun saveCachedAudioFilesBlocking(context: Context, audioFiles: List<AudioFile>) {
    // runBlocking holds the calling thread until the whole replacement is written.
    runBlocking { musicLibraryCacheStore(context).replaceAll(audioFiles) }
}
