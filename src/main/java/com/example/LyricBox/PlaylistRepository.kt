/*
 * Stores user playlists in a Room database and offers suspend operations for listing, reading,
 * creating, renaming, editing, deleting, importing and exporting them, each run on Dispatchers.IO.
 * The built-in favorites playlist is handled apart from the others. A database row with id
 * "favorites_builtin" holds its timestamps and cover, but its songs come from LocalPlaylistStore
 * or from entries the caller passes in, never from the song table. Most public methods first call
 * ensureFavoritePlaylist so that this row exists before anything is read. Import reads a playlist
 * file through the content resolver, parses it, matches each item against the supplied library and
 * saves the matches as a new playlist with a unique name.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The private constructor forces callers through get, so the whole process shares one instance and
 * one lazily built database.
 */
class PlaylistRepository private constructor(context: Context) {

    /**
     * Keeps the application context rather than the one passed in, so the long-lived singleton
     * does not hold on to a shorter-lived context such as an Activity.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Built on first access. With destructive fallback, a schema change that has no migration
     * drops and recreates every table, which loses stored playlists but not favorites songs, since
     * those are read through LocalPlaylistStore.
     */
    private val database: PlaylistDatabase by lazy {
        Room.databaseBuilder(
            appContext, PlaylistDatabase::class.java, "playlists.db"
        ).fallbackToDestructiveMigration(dropAllTables = true).build()
    }

    /**
     * Calls playlistDao() on each access instead of caching it. It is internal so code elsewhere
     * in the module can reach it.
     */
    internal val dao: PlaylistDao get() = database.playlistDao()

    suspend fun ensureFavoritePlaylistInitialized(name: String) {
        withContext(Dispatchers.IO) { ensureFavoritePlaylist(name) }
    }

    suspend fun loadPlaylistSummaries(
        favoriteEntries: List<LocalPlaylistEntry>, favoriteMetaFallbackName: String, sortType: PlaylistSortType
    ): List<PlaylistSummary> = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        val favPlaylist = dao.getPlaylistById("favorites_builtin") ?: PlaylistEntity(
            "favorites_builtin", favoriteMetaFallbackName, 0L, 0L, null, true
        )
        // The favorites name always comes from the fallback argument, never from the stored row,
        // and its song count is the size of the caller's list.
        val favoriteSummary = PlaylistSummary(
            favPlaylist.playlistId, favoriteMetaFallbackName, favPlaylist.createdAt,
            favPlaylist.updatedAt, favPlaylist.customCoverPath, true, favoriteEntries.size
        )
        // Only regular playlists are sorted. Favorites is prepended afterwards, so it stays first
        // whatever sortType is.
        val regular = dao.getNonFavoritePlaylistsWithCount().map { row ->
            PlaylistSummary(
                row.playlistId,
                row.name,
                row.createdAt,
                row.updatedAt,
                row.customCoverPath,
                row.isFavoritePlaylist,
                row.songCount
            )
        }.sortedWith(playlistSummaryComparator(sortType))
        listOf(favoriteSummary) + regular
    }

    suspend fun loadSelectablePlaylists(favoriteMetaFallbackName: String): List<PlaylistSummary> =
        withContext(Dispatchers.IO) {
            // This re-entrant call to loadPlaylistSummaries runs on the same dispatcher. Its
            // favorites entry is filtered out, so favorites appears once, at the top, with
            // songCount 0, followed by regular playlists sorted by NAME.
            ensureFavoritePlaylist(favoriteMetaFallbackName)
            val fav = dao.getPlaylistById("favorites_builtin") ?: PlaylistEntity(
                "favorites_builtin", favoriteMetaFallbackName, 0L, 0L, null, true
            )
            listOf(
                PlaylistSummary(
                    playlistId = fav.playlistId, name = favoriteMetaFallbackName,
                    createdAt = fav.createdAt, updatedAt = fav.updatedAt,
                    customCoverPath = fav.customCoverPath, isFavoritePlaylist = true,
                    songCount = 0
                )
            ) + loadPlaylistSummaries(emptyList(), favoriteMetaFallbackName, PlaylistSortType.NAME).filterNot {
                it.playlistId == "favorites_builtin"
            }
        }

    suspend fun loadPlaylistDetail(
        playlistId: String, favoriteEntries: List<LocalPlaylistEntry>, favoriteMetaFallbackName: String
    ): PlaylistDetail? = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        // Favorites detail is built from the passed entries. Each sortOrder is the list index and
        // addedAt is 0, so entries [a, b] become refs (a, 0, 0) and (b, 1, 0).
        if (playlistId == "favorites_builtin") {
            val fav = dao.getPlaylistById("favorites_builtin") ?: PlaylistEntity(
                "favorites_builtin", favoriteMetaFallbackName, 0L, 0L, null, true
            )
            return@withContext PlaylistDetail(
                summary = PlaylistSummary(
                    fav.playlistId,
                    favoriteMetaFallbackName,
                    fav.createdAt,
                    fav.updatedAt,
                    fav.customCoverPath,
                    true,
                    favoriteEntries.size
                ),
                songRefs = favoriteEntries.mapIndexed { index, entry ->
                    PlaylistSongRef(entry.path, index, 0L)
                })
        }
        // An unknown id yields null rather than an empty detail.
        val playlist = dao.getPlaylistById(playlistId) ?: return@withContext null
        val songs = dao.getPlaylistSongs(playlistId).map {
            PlaylistSongRef(it.audioPath, it.sortOrder, it.addedAt)
        }
        PlaylistDetail(
            summary = PlaylistSummary(
                playlist.playlistId,
                playlist.name,
                playlist.createdAt,
                playlist.updatedAt,
                playlist.customCoverPath,
                playlist.isFavoritePlaylist,
                songs.size
            ), songRefs = songs
        )
    }

    /**
     * Both the name and the id are made unique before the insert, so calling this twice with "Mix"
     * gives "Mix" and then "Mix (2)".
     */
    suspend fun createPlaylist(name: String): PlaylistSummary = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        val unique = resolveUniqueName(name)
        val playlist = PlaylistEntity(
            generatePlaylistId(now),
            unique,
            now,
            now,
            null,
            false
        )
        dao.insertPlaylist(playlist)
        PlaylistSummary(
            playlist.playlistId,
            playlist.name,
            playlist.createdAt,
            playlist.updatedAt,
            playlist.customCoverPath,
            false,
            0
        )
    }

    suspend fun renamePlaylist(
        playlistId: String, newName: String, favoriteMetaFallbackName: String
    ): PlaylistSummary? = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        // Favorites cannot be renamed and returns null, the same result as an unknown id.
        if (playlistId == "favorites_builtin") return@withContext null
        val old = dao.getPlaylistById(playlistId) ?: return@withContext null
        // Excluding the playlist's own id lets a rename to its current name keep that name instead
        // of gaining a " (2)" suffix.
        val updatedName = resolveUniqueName(newName, playlistId)
        val updated = old.copy(name = updatedName, updatedAt = System.currentTimeMillis())
        dao.updatePlaylist(updated)
        val songCount = dao.getPlaylistSongCount(playlistId).toInt()
        PlaylistSummary(
            updated.playlistId,
            updated.name,
            updated.createdAt,
            updated.updatedAt,
            updated.customCoverPath,
            updated.isFavoritePlaylist,
            songCount
        )
    }

    suspend fun deletePlaylist(playlistId: String) {
        // Passes this repository to runDeletePlaylist, which does the deletion.
        withContext(Dispatchers.IO) { runDeletePlaylist(playlistId, this@PlaylistRepository) }
    }

    suspend fun addAudioToPlaylist(
        playlistId: String, audio: AudioFile, favoriteMetaFallbackName: String
    ): Boolean = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        if (playlistId == "favorites_builtin") {
            val entries = LocalPlaylistStore.loadFavoriteEntries(appContext).toMutableList()
            // A path already in favorites is rejected with false and nothing is saved.
            if (entries.any { it.path == audio.path }) return@withContext false
            entries.add(
                LocalPlaylistEntry(
                    path = audio.path,
                    title = audio.displayTitle,
                    artist = audio.displayArtist,
                    durationSec = (audio.duration / 1000L).coerceAtLeast(-1L)
                )
            )
            LocalPlaylistStore.saveFavorites(appContext, entries)
            return@withContext true
        }
        val playlist = dao.getPlaylistById(playlistId) ?: return@withContext false
        val existing = dao.getPlaylistSongs(playlistId)
        // Duplicate paths are rejected. A new song takes sortOrder existing.size, so it is
        // appended after the current last entry.
        if (existing.any { it.audioPath == audio.path }) return@withContext false
        val now = System.currentTimeMillis()
        dao.insertPlaylistSongs(
            listOf(
                PlaylistSongEntity(
                    playlistId,
                    audio.path,
                    now,
                    existing.size
                )
            )
        )
        // The playlist's updatedAt is bumped only when a song was actually added.
        dao.updatePlaylist(playlist.copy(updatedAt = now))
        true
    }

    suspend fun removeAudioFromPlaylist(
        playlistId: String, audioPath: String, favoriteMetaFallbackName: String
    ): Boolean = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        if (playlistId == "favorites_builtin") {
            val before = LocalPlaylistStore.loadFavoriteEntries(appContext)
            val after = before.filterNot { it.path == audioPath }
            // Equal sizes mean the path was not present, so false is returned and nothing is
            // saved.
            if (after.size == before.size) return@withContext false
            LocalPlaylistStore.saveFavorites(appContext, after)
            return@withContext true
        }
        val playlist = dao.getPlaylistById(playlistId) ?: return@withContext false
        val songs = dao.getPlaylistSongs(playlistId)
        if (songs.none { it.audioPath == audioPath }) return@withContext false
        val now = System.currentTimeMillis()
        // Removes every row with that path and renumbers the rest from 0, so orders 0, 1, 2 with
        // the middle one removed become 0, 1.
        val updated = songs.filterNot { it.audioPath == audioPath }.mapIndexed { i, song ->
            song.copy(sortOrder = i)
        }
        dao.replacePlaylistSongs(playlistId, updated)
        dao.updatePlaylist(playlist.copy(updatedAt = now))
        true
    }

    suspend fun updatePlaylistCover(playlistId: String, coverPath: String?, favoriteMetaFallbackName: String) {
        withContext(Dispatchers.IO) {
            ensureFavoritePlaylist(favoriteMetaFallbackName)
            // Works on any row, favorites included. An unknown id is silently ignored.
            val playlist = dao.getPlaylistById(playlistId) ?: return@withContext
            dao.updatePlaylist(
                playlist.copy(
                    updatedAt = System.currentTimeMillis(),
                    customCoverPath = coverPath
                )
            )
        }
    }

    suspend fun clearPlaylistCover(playlistId: String, favoriteMetaFallbackName: String) {
        // Clearing is just an update with a null cover path.
        withContext(Dispatchers.IO) { updatePlaylistCover(playlistId, null, favoriteMetaFallbackName) }
    }

    suspend fun importPlaylist(fileUri: Uri, allAudioFiles: List<AudioFile>, favoriteMetaFallbackName: String): PlaylistImportResult = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        val sourceName = queryDisplayName(fileUri).orEmpty()
        // Drops only the last extension: "Road Trip.m3u" gives "Road Trip", a name without a dot
        // is kept whole, and a missing or blank name gives "Playlist".
        val importedName = sourceName.substringBeforeLast('.', sourceName).ifBlank { "Playlist" }
        val parsedItems = parsePlaylistUri(fileUri, sourceName)
        
        // LinkedHashSet keeps first-match order and drops repeats, so two items that match the
        // same file add one song and count as neither matched twice nor unmatched.
        val matchedPaths = LinkedHashSet<String>()
        var unmatchedCount = 0
        parsedItems.forEach { item ->
            val matched = matchPlaylistItem(item, allAudioFiles)
            if (matched != null) matchedPaths.add(matched.path) else unmatchedCount++
        }
        
        val now = System.currentTimeMillis()
        val finalName = resolveUniqueName(importedName)
        val newPlaylistId = generatePlaylistId(now)
        val newPlaylist = PlaylistEntity(newPlaylistId, finalName, now, now, null, false)
        
        // The playlist is created even when nothing matched, leaving it empty.
        dao.insertPlaylist(newPlaylist)
        // addedAt is offset by index, so imported songs get distinct, increasing timestamps in
        // file order.
        val refs = matchedPaths.mapIndexed { index, path ->
            PlaylistSongEntity(newPlaylistId, path, now + index, index)
        }
        dao.replacePlaylistSongs(newPlaylistId, refs)

        PlaylistImportResult(newPlaylistId, finalName, matchedPaths.size, unmatchedCount)
    }

    suspend fun importPlaylists(
        fileUris: List<Uri>,
        allAudioFiles: List<AudioFile>,
        favoriteMetaFallbackName: String
    ): List<PlaylistImportResult> = withContext(Dispatchers.IO) {
        ensureFavoritePlaylist(favoriteMetaFallbackName)
        // Files are imported one after another, and each insert happens before the next name is
        // resolved, so two files both called "Mix" become "Mix" and "Mix (2)". An exception from
        // any file stops the remaining imports.
        fileUris.map { uri ->
            importPlaylist(uri, allAudioFiles, favoriteMetaFallbackName)
        }
    }

    suspend fun exportPlaylist(
        context: Context,
        playlistName: String,
        songs: List<AudioFile>,
        format: PlaylistExportFormat
    ): PlaylistExportResult = withContext(Dispatchers.IO) {
        // Uses the context passed in, not appContext.
        runExportPlaylist(context, playlistName, songs, format)
    }

    private suspend fun ensureFavoritePlaylist(fallbackName: String) {
        // Check-then-insert: the fallback name and zero timestamps are written only when the row
        // is first created.
        if (dao.getPlaylistById("favorites_builtin") != null) return
        dao.insertPlaylist(
            PlaylistEntity(
                "favorites_builtin",
                fallbackName,
                0L,
                0L,
                null,
                true
            )
        )
    }

    private suspend fun resolveUniqueName(requested: String, excludeId: String? = null): String {
        // Matching is exact and case-sensitive against regular playlists only, so a playlist may
        // share the favorites name. With "Mix" and "Mix (2)" taken, a request for " Mix " yields
        // "Mix (3)".
        val clean = requested.trim().ifBlank { "Playlist" }
        val existing = dao.getNonFavoritePlaylistsWithCount().asSequence().filterNot {
            it.playlistId == excludeId
        }.map { it.name }.toSet()
        if (!existing.contains(clean)) return clean
        var counter = 2
        while (true) {
            val c = "$clean ($counter)"
            if (!existing.contains(c)) return c
            counter += 1
        }
    }

    // Tries path, MediaStore id, title + artist, then title and raw name (exact, then partial).
    private fun matchPlaylistItem(item: ParsedPlaylistItem, audioFiles: List<AudioFile>): AudioFile? {
        item.resolvedPath?.let { path ->
            audioFiles.firstOrNull { normalizeFilePath(it.path) == normalizeFilePath(path) }?.let { return it }
        }
        item.mediaStoreId?.let { id ->
            audioFiles.firstOrNull { it.mediaStoreId == id }?.let { return it }
        }
        // This step needs both title and artist, so a title-only item falls through to the next
        // step.
        if (item.title.isNotBlank() && item.artist.isNotBlank()) {
            val title = normalizeSearchText(item.title)
            val artist = normalizeSearchText(item.artist)
            audioFiles.firstOrNull {
                normalizeSearchText(it.displayTitle) == title && normalizeSearchText(it.displayArtist) == artist
            }?.let { return it }
        }
        if (item.title.isNotBlank()) {
            val title = normalizeSearchText(item.title)
            audioFiles.firstOrNull { normalizeSearchText(it.displayTitle) == title }?.let { return it }
            // A partial match returns the first library entry whose title contains the search
            // text, so a short title can match a longer one.
            audioFiles.firstOrNull { normalizeSearchText(it.displayTitle).contains(title) }?.let { return it }
        }
        val rawName = normalizeSearchText(item.rawPathOrName)
        // Nothing is left to match on, so the item counts as unmatched.
        if (rawName.isBlank()) return null
        audioFiles.firstOrNull { normalizeSearchText(it.displayTitle) == rawName }?.let { return it }
        return audioFiles.firstOrNull { normalizeSearchText(it.displayTitle).contains(rawName) }
    }

    private fun parsePlaylistUri(playlistUri: Uri, sourceName: String): List<ParsedPlaylistItem> {
        // With no dot, substringAfterLast returns the whole name, which then serves as the
        // extension passed to the parser.
        val extension = sourceName.substringAfterLast('.').lowercase(Locale.ROOT)
        // Gives the directory part of a display name that contains '/', otherwise null.
        val hintedPath = sourceName.takeIf { it.contains('/') }?.substringBeforeLast('/')
        return parsePlaylistContent(
            readTextFromUri(playlistUri),
            extension,
            hintedPath
        )
    }

    private fun queryDisplayName(uri: Uri): String? {
        val cursor = appContext.contentResolver.query(
            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
        ) ?: return null
        cursor.use {
            val idx = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            return if (it.moveToFirst() && idx >= 0) it.getString(idx) else null
        }
    }

    private fun readTextFromUri(uri: Uri): String =
        appContext.contentResolver.openInputStream(uri).useStreamText()

    private fun generatePlaylistId(now: Long = System.currentTimeMillis()): String =
        "playlist_${now}_${System.nanoTime()}"

    companion object {
        @Volatile private var instance: PlaylistRepository? = null

        /**
         * Double-checked locking builds the instance at most once. Only the first caller's context
         * is used, and later contexts are ignored.
         */
        fun get(context: Context): PlaylistRepository = instance ?: synchronized(this) {
            instance ?: PlaylistRepository(context).also { instance = it }
        }
    }
}
