/*
 * Backs the playlist tab without drawing anything. It matches stored song references to library
 * files by path and builds the built-in five-star list in memory from ratings. It reloads tab and
 * detail data into Compose MutableState holders inside coroutines, with favourites reads moved to
 * Dispatchers.IO. The five-star list has no stored rows: only its cover path lives in app
 * preferences, and its summary is inserted beside the favourites list. Reordering writes
 * favourites through LocalPlaylistStore and other lists through the repository's DAO. Custom
 * covers are copied into private storage and decoded with power-of-two downsampling, falling back
 * to a song's own cover.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The id of the built-in smart playlist of songs rated five stars. */
internal const val FIVE_STAR_PLAYLIST_ID = "five_star_builtin"
/**
 * Preference key in the APP_SETTINGS_PREFS_NAME file for the five-star list's custom cover path,
 * kept in preferences because that list has no database row.
 */
private const val KEY_FIVE_STAR_PLAYLIST_COVER_PATH = "fiveStarPlaylistCoverPath"

/** One entry read from an M3U/M3U8/TXT playlist, with the hints it carries for matching. */
data class ParsedPlaylistItem(
    val originalToken: String,
    val normalizedPath: String?,
    val linkedMediaStoreId: Long?,
    val titleHint: String,
    val artistHint: String
) {
    /**
     * Read-only aliases: each getter returns the matching constructor property unchanged, so both
     * names always agree.
     */
    val rawPathOrName: String get() = originalToken
    val resolvedPath: String? get() = normalizedPath
    val mediaStoreId: Long? get() = linkedMediaStoreId
    val title: String get() = titleHint
    val artist: String get() = artistHint
}

/**
 * Thin forwarders used by the screen; they only reorder the arguments for deletePlaylistRecords
 * and exportPlaylistFile.
 */
internal suspend fun runDeletePlaylist(playlistId: String, repository: PlaylistRepository) =
    deletePlaylistRecords(repository, playlistId)

internal suspend fun runExportPlaylist(
    context: Context, playlistName: String, songs: List<AudioFile>, format: PlaylistExportFormat
): PlaylistExportResult = exportPlaylistFile(songs, context, playlistName, format)

/**
 * Plain getters and setters over MutableState; writing a state here recomposes whatever reads it,
 * such as the export and create sheets.
 */
internal fun getFiveStarSongs(fiveStarSongs: MutableState<List<AudioFile>>): List<AudioFile> = fiveStarSongs.value

internal fun getFavoriteEntries(favoriteEntries: MutableState<List<LocalPlaylistEntry>>): List<LocalPlaylistEntry> =
    favoriteEntries.value

internal fun setExportSheetVisible(showExportSheet: MutableState<Boolean>, visible: Boolean) {
    showExportSheet.value = visible
}

internal fun setCreateSheetVisible(showCreateSheet: MutableState<Boolean>, visible: Boolean) {
    showCreateSheet.value = visible
}

/** The library files a playlist refers to, in its order; references to files no longer in the library are left out. */
internal fun resolvePlaylistSongs(songRefs: List<PlaylistSongRef>, audioFiles: List<AudioFile>): List<AudioFile> {
    // When two library files share a path, associateBy keeps the last one.
    val byPath = audioFiles.associateBy { it.path }
    // Example: refs (b, order 1), (a, order 0) and (gone, order 2) give [a, b]. They are sorted by
    // sortOrder, not by list position, and the unmatched path is dropped by mapNotNull.
    return songRefs.sortedBy { it.sortOrder }.mapNotNull { byPath[it.audioPath] }
}

/** Songs rated five stars, newest first. */
internal fun collectFiveStarSongs(audioFiles: List<AudioFile>): List<AudioFile> =
    audioFiles.filter { normalizeRatingValue(it.rating) == "5" }.sortedByDescending { it.addedTime }

/**
 * Null until a cover has been saved.
 */
internal fun loadFiveStarPlaylistCoverPath(context: Context): String? =
    context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
        .getString(KEY_FIVE_STAR_PLAYLIST_COVER_PATH, null)

/**
 * Passing null removes the key, so the list shows no custom cover again. apply() writes to disk
 * asynchronously, but later reads in this process already see the new value.
 */
internal fun saveFiveStarPlaylistCoverPath(context: Context, path: String?) {
    context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(KEY_FIVE_STAR_PLAYLIST_COVER_PATH, path)
        .apply()
}

/** The summary shown for the five-star smart playlist. */
internal fun fiveStarPlaylistSummary(context: Context, name: String, songs: List<AudioFile>): PlaylistSummary =
    PlaylistSummary(FIVE_STAR_PLAYLIST_ID, name, 0L, 0L, loadFiveStarPlaylistCoverPath(context), false, songs.size)

/**
 * Reloads the playlist tab: favourites, the five-star songs and every playlist (favourites first,
 * then five-star, then the user's lists in [sortType] order), and the song whose cover stands for
 * each list.
 */
internal fun refreshPlaylists(
    scope: CoroutineScope,
    context: Context,
    audioFiles: List<AudioFile>,
    repository: PlaylistRepository,
    favoritesName: String,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    sortType: MutableState<PlaylistSortType>,
    playlists: MutableState<List<PlaylistSummary>>,
    playlistCoverAudioMap: MutableState<Map<String, AudioFile>>
) {
    // Only the favourites read is explicitly moved to Dispatchers.IO; the rest runs on the scope's
    // own dispatcher.
    scope.launch {
        isLoading.value = true
        try {
            val favorites = withContext(Dispatchers.IO) { LocalPlaylistStore.loadFavoriteEntries(context) }
            val fiveStar = collectFiveStarSongs(audioFiles)
            val summaries = repository.loadPlaylistSummaries(favorites, favoritesName, sortType.value)
            val byPath = indexAudioFilesByPath(audioFiles)
            val covers = LinkedHashMap<String, AudioFile>()
            // The favourites cover is the first favourite whose file is still in the library; with
            // none found, favourites get no cover entry.
            favorites.firstNotNullOfOrNull { byPath[it.path] }?.let { covers[FAVORITES_PLAYLIST_ID] = it }
            // collectFiveStarSongs sorts newest first, so the five-star cover is the most recently
            // added five-star song.
            fiveStar.firstOrNull()?.let { covers[FIVE_STAR_PLAYLIST_ID] = it }
            // Favourites were covered from LocalPlaylistStore above, so only user lists are looked
            // up here, with one DAO query per list. Each list takes the first of its references
            // that still resolves to a library file.
            summaries.filterNot { it.isFavoritePlaylist }.forEach { summary ->
                val refs = repository.dao.getPlaylistSongs(summary.playlistId)
                refs.firstNotNullOfOrNull { byPath[it.audioPath] }?.let { covers[summary.playlistId] = it }
            }
            favoriteEntries.value = favorites
            fiveStarSongs.value = fiveStar
            val fiveStarName = context.getString(R.string.playlist_five_star_name)
            // Inserts the five-star entry at index 1, after the favourites summary the repository
            // puts first: [Favourites, A, B] becomes [Favourites, Five-star, A, B].
            playlists.value = summaries.take(1) + fiveStarPlaylistSummary(context, fiveStarName, fiveStar) + summaries.drop(1)
            // Keyed by playlist id, with FAVORITES_PLAYLIST_ID and FIVE_STAR_PLAYLIST_ID standing
            // for the two built-in lists.
            playlistCoverAudioMap.value = covers
        } finally {
            // Runs even when a load throws, so the loading flag never sticks at true. In that case
            // the states above keep their old values, because they are written only after every
            // load has finished.
            isLoading.value = false
        }
    }
}

/**
 * Reloads one playlist's detail (favourites and five-star included) and counts the songs whose
 * files are no longer in the library.
 */
internal fun CoroutineScope.refreshEmbeddedPlaylistDetail(
    context: Context,
    playlistId: String,
    audioFiles: List<AudioFile>,
    fiveStarName: String,
    repository: PlaylistRepository,
    favoritesName: String,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    detail: MutableState<PlaylistDetail?>,
    missingCount: MutableState<Int>,
) {
    launch {
        isLoading.value = true
        try {
            // The five-star list has no stored refs, so they are made from the current library:
            // sortOrder is the position in the newest-first list and addedAt is 0.
            val loaded = if (playlistId == FIVE_STAR_PLAYLIST_ID) {
                val songs = collectFiveStarSongs(audioFiles)
                fiveStarSongs.value = songs
                PlaylistDetail(
                    summary = fiveStarPlaylistSummary(context, fiveStarName, songs),
                    songRefs = songs.mapIndexed { index, song -> PlaylistSongRef(song.path, index, 0L) }
                )
            } else {
                // Favourites are reloaded here as well, because loadPlaylistDetail needs them to
                // build the favourites detail; the favourites state is updated before that call.
                val favorites = withContext(Dispatchers.IO) { LocalPlaylistStore.loadFavoriteEntries(context) }
                favoriteEntries.value = favorites
                repository.loadPlaylistDetail(playlistId, favorites, favoritesName)
            }
            detail.value = loaded
            val known = audioFiles.mapTo(HashSet()) { it.path }
            // Counts refs whose path is not among the library paths; a null detail counts 0. The
            // five-star detail always counts 0, since its refs come from the library itself.
            // Example: refs a, b and c with only a in the library give 2.
            missingCount.value = loaded?.songRefs?.count { it.audioPath !in known } ?: 0
        } finally {
            isLoading.value = false
        }
    }
}

/** Saves [items] as the new order of a playlist (favourites included). */
internal suspend fun reorderPlaylistSongs(
    context: Context, repository: PlaylistRepository, playlistId: String, items: List<AudioFile>
) = withContext(Dispatchers.IO) {
    // Favourites keep their stored entry objects, looked up by path and saved in the new order. A
    // song in items that is not a favourite is skipped, and a favourite missing from items is left
    // out of the saved list.
    if (playlistId == FAVORITES_PLAYLIST_ID) {
        val byPath = LocalPlaylistStore.loadFavoriteEntries(context).associateBy { it.path }
        LocalPlaylistStore.saveFavorites(context, items.mapNotNull { byPath[it.path] })
        return@withContext
    }
    // Each song keeps its original addedAt, and a song not yet in the list gets the current time.
    // sortOrder becomes the index, so items [c, a] store c at 0 and a at 1, replacing all earlier
    // rows.
    val addedAt = repository.dao.getPlaylistSongs(playlistId).associate { it.audioPath to it.addedAt }
    repository.dao.replacePlaylistSongs(playlistId, items.mapIndexed { index, song ->
        PlaylistSongEntity(playlistId, song.path, addedAt[song.path] ?: System.currentTimeMillis(), index)
    })
}

/** Copies a cropped cover into the app's own files; the saved path, or null when it could not be copied. */
internal fun copyPlaylistCoverToPrivateStorage(context: Context, playlistId: String, uri: Uri): String? =
    copyCoverToPrivateStorage(context, "playlist_covers", playlistId, uri)

/**
 * runCatching turns any failure while making the folder, opening the uri or copying into null. A
 * null stream from the resolver also returns null, from the whole function.
 */
internal fun copyCoverToPrivateStorage(context: Context, folder: String, key: String, uri: Uri): String? = runCatching {
    val dir = File(context.filesDir, folder).apply { mkdirs() }
    // The key passes through sanitizeFileName and any remaining '/' becomes '_', so the name stays
    // one entry inside dir. Every copy for a key starts with that name plus an underscore, which
    // is the prefix the next line matches.
    val name = sanitizeFileName(key).replace('/', '_')
    // A new name each time, so a cover already shown from the old file is not reused from a cache.
    dir.listFiles { f -> f.name.startsWith("${name}_") }?.forEach { it.delete() }
    // The millisecond suffix gives each copy a distinct name, such as key_<millis>.jpg; the .jpg
    // extension is fixed whatever the source format is.
    val target = File(dir, "${name}_${System.currentTimeMillis()}.jpg")
    val input = context.contentResolver.openInputStream(uri) ?: return null
    // use closes both streams even when the copy throws.
    input.use { source -> target.outputStream().use { source.copyTo(it) } }
    target.absolutePath
}.getOrNull()

/**
 * The artwork of a playlist or folder: its custom cover when one is set and readable, otherwise
 * the cover of [audio].
 */
internal suspend fun loadPlaylistArtworkBitmap(
    context: Context, customCoverPath: String?, audio: AudioFile?, targetSizePx: Int
): Bitmap? = withContext(Dispatchers.IO) {
    // A custom path counts only when it is non-blank and names a regular file. If it decodes to
    // null, control falls through to the song's cover instead of returning nothing.
    customCoverPath?.takeIf { it.isNotBlank() && File(it).isFile }?.let { path ->
        decodeSampledBitmapFile(path, targetSizePx)?.let { return@withContext it }
    }
    // Null when there is no audio or when loadAudioCoverBitmap yields none.
    audio?.let { loadAudioCoverBitmap(context, it, targetSizePx) }
}

/** Decodes an image file scaled down by powers of two to about [targetSizePx]. */
internal fun decodeSampledBitmapFile(path: String, targetSizePx: Int): Bitmap? {
    // This first pass only reads the image size into bounds; no pixels are allocated.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    var sample = 1
    // Doubles the sample while one more halving still keeps both edges at least targetSizePx.
    // Example: 4000×3000 with target 500: samples 2 (2000×1500) and 4 (1000×750) pass, but 8 would
    // give a height of 375, so 4 is used. A target of 0 or less decodes at full size.
    while (targetSizePx > 0 && bounds.outWidth / (sample * 2) >= targetSizePx && bounds.outHeight / (sample * 2) >= targetSizePx) sample *= 2
    // Returns null when the file cannot be decoded.
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}
