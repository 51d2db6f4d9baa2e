/*
 * Builds the artist and album pages from the library's song list and keeps a picture for each
 * artist. A song belongs to an artist when splitting its artist tag names that artist. The split
 * uses the whitelist and featuring words from loadArtistSplitSettings, so the same pair must be
 * passed to buildArtistDetailInfo. Album pages read each file's track and disc tags on the IO
 * dispatcher. An artist's picture is looked up in the file resolveArtistAvatarFile names, which
 * saveArtistAvatarFromCroppedUri writes, and falls back to the cover of the artist's first song.
 */
@file:JvmName("ArtistsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import com.example.LyricBox.utils.AudioMetadataReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

// Artists and albums: the models of the artist and album pages, and how they are built from the
// library's songs. The artist image is kept in Music/.artists/ beside the library.

/** The two lists of an artist page. */
enum class ArtistDetailTab(val labelRes: Int) {
    SONGS(R.string.artists_tab_songs),
    ALBUMS(R.string.artists_tab_albums)
}

/** How the artist list is sorted; saved under [ARTIST_SORT_TYPE_KEY]. */
enum class ArtistSortType(val labelRes: Int) {
    NAME(R.string.artists_sort_name),
    SONG_COUNT(R.string.artists_sort_song_count),
    ALBUM_COUNT(R.string.artists_sort_album_count)
}

/**
 * Preference key under which the chosen ArtistSortType is stored; renaming it loses every saved
 * choice.
 */
const val ARTIST_SORT_TYPE_KEY = "artistSortType"

/** One artist's page: the songs credited to them and those songs' albums. */
data class ArtistDetailInfo(
    val name: String,
    val songCount: Int,
    val albumCount: Int,
    val firstAudio: AudioFile?,
    val songs: List<AudioFile>,
    val albums: List<ArtistAlbumInfo>
)

/** A song of an album page with the track and disc numbers read from its tags. */
data class AlbumSongInfo(
    val audio: AudioFile,
    val trackNumber: Int?,
    val discNumber: Int?
)

/** One album's page: its songs in track order. */
data class AlbumDetailInfo(
    val name: String,
    val artist: String,
    val year: String,
    val coverAudio: AudioFile?,
    val songs: List<AlbumSongInfo>,
    val totalDuration: Long
)

/** The message shown after saving or deleting an artist image or album video; may offer to delete the picked source. */
data class MediaSaveDialogState(
    val title: String,
    val message: String,
    val deleteSourceUri: Uri? = null,
    val deleteSourceButtonText: String? = null,
    val deleteSourceMessage: String? = null
)

/** The outcome of saving a cropped artist image. */
data class ArtistAvatarSaveResult(val success: Boolean, val savedPath: String? = null, val errorMessage: String? = null)

/**
 * The artist-split settings: names never split, and what a credit is split at: the featuring words
 * (the built-in ones and the user's) and the artist separator the settings join artists with.
 */
fun loadArtistSplitSettings(prefs: SharedPreferences): Pair<List<String>, List<String>> {
    /**
     * A missing set becomes empty and blank entries are dropped. The rest is sorted, so the order
     * never depends on the set's iteration order.
     */
    val whitelist = prefs.getStringSet(ARTIST_SPLIT_WHITELIST_KEY, null).orEmpty().filter { it.isNotBlank() }.sorted()
    /**
     * The artist separator is added as one more featuring word, so a credit joined with it splits
     * at it too. Blank words are dropped, so an empty separator adds nothing. A word that is both
     * built in and user-added appears once.
     */
    val featuring = (DEFAULT_FEATURING_KEYWORDS + prefs.getStringSet(FEATURING_KEYWORDS_KEY, null).orEmpty() + getArtistSeparator(prefs))
        .filter { it.isNotBlank() }.distinct()
    return whitelist to featuring
}

/**
 * Name order ignores case by lowercasing in Locale.ROOT. The count orders put the largest first
 * and break ties by that name order: artists "b" (5 songs), "A" (5) and "c" (2) come out A, b, c.
 */
fun sortArtistInfos(artists: List<ArtistInfo>, sortType: ArtistSortType): List<ArtistInfo> = when (sortType) {
    ArtistSortType.NAME -> artists.sortedBy { it.name.lowercase(Locale.ROOT) }
    ArtistSortType.SONG_COUNT -> artists.sortedWith(compareByDescending<ArtistInfo> { it.songCount }.thenBy { it.name.lowercase(Locale.ROOT) })
    ArtistSortType.ALBUM_COUNT -> artists.sortedWith(compareByDescending<ArtistInfo> { it.albumCount }.thenBy { it.name.lowercase(Locale.ROOT) })
}

/** The page of [artistName]: every song whose artist tag, split by the settings, names them. */
fun buildArtistDetailInfo(
    audioFiles: List<AudioFile>,
    artistName: String,
    artistSplitWhitelist: List<String>,
    featuringKeywords: List<String>
): ArtistDetailInfo {
    // A song counts when any part of its split credit equals the trimmed name exactly, case
    // included. The songs are then ordered by the file-name sort key of their display title, and
    // the first of them becomes firstAudio.
    val songs = audioFiles.filter { audio ->
        splitArtistCredit(audio.artist, artistSplitWhitelist, featuringKeywords).any { it == artistName.trim() }
    }.sortedBy { buildFileNameSortKey(it.displayTitle) }
    // Songs with a blank album are left out of the album list. Albums group by trimmed name with
    // case kept, so "Live" and "live" are two albums here, while the album page matches names
    // ignoring case.
    val albums = songs.filter { it.album.isNotBlank() }
        .groupBy { it.album.trim() }
        .map { (name, albumSongs) -> ArtistAlbumInfo(name, albumSongs, albumSongs.firstOrNull()) }
        .sortedBy { it.name.lowercase(Locale.ROOT) }
    return ArtistDetailInfo(artistName, songs.size, albums.size, songs.firstOrNull(), songs, albums)
}

/**
 * Takes the first run of digits anywhere in the tag, so "03/12" gives 3 and "Disc 2" gives 2. No
 * digits, or too many to fit an Int, give null.
 */
private fun leadingNumber(value: String): Int? = Regex("\\d+").find(value)?.value?.toIntOrNull()

/**
 * The page of the album [albumName] among [audioFiles]: its songs with track and disc numbers read
 * from their tags, in disc then track order; songs without a number come last, by title.
 */
suspend fun buildAlbumDetailInfo(context: Context, audioFiles: List<AudioFile>, albumName: String): AlbumDetailInfo =
    withContext(Dispatchers.IO) {
        val target = albumName.trim()
        // Both names are trimmed and compared ignoring case. Each song's tags are read in turn; a
        // read that throws leaves both numbers null instead of failing the page.
        val songs = audioFiles.filter { it.album.trim().equals(target, ignoreCase = true) }.map { audio ->
            val metadata = runCatching { AudioMetadataReader.readMetadata(context, audio.path, audio.mediaStoreId, true) }.getOrNull()
            AlbumSongInfo(audio, metadata?.trackNumber?.let(::leadingNumber), metadata?.discNumber?.let(::leadingNumber))
        }
        // The key puts the disc ahead of the track. Disc 2 track 3 gives 200003, and track 7 with
        // no disc tag counts as disc 1, giving 100007. A song without a track number maps to null.
        // The key keeps discs apart only while track numbers stay below 100000.
        val order = songs.associate { song ->
            song.audio.path to song.trackNumber?.let { (song.discNumber ?: 1) * 100_000 + it }
        }
        val comparator = albumTrackComparator(order).thenByTitle()
        // The comparator works on AudioFile, so each AlbumSongInfo is compared through its audio.
        val sorted = songs.sortedWith { a, b -> comparator.compare(a.audio, b.audio) }
        val artists = sorted.map { it.audio.artist.trim() }.filter { it.isNotEmpty() }.distinct()
        // Name, cover and year come from the sorted list. The name keeps the first song's spelling
        // and falls back to the requested name when nothing matched. The year is the first
        // non-blank one in track order, and the duration sums all songs.
        AlbumDetailInfo(
            name = sorted.firstOrNull()?.audio?.album?.trim() ?: target,
            artist = artists.joinToString(" / "),
            year = sorted.map { it.audio.year.trim() }.firstOrNull { it.isNotEmpty() }.orEmpty(),
            coverAudio = sorted.firstOrNull()?.audio,
            songs = sorted,
            totalDuration = sorted.sumOf { it.audio.duration }
        )
    }

private const val ARTIST_IMAGE_DIR = ".artists"

/** Where an artist's own image is kept: Music/.artists/<name>.jpg. */
fun resolveArtistAvatarFile(artistName: String): File {
    @Suppress("DEPRECATION")
    val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    // Characters not allowed in file names, and control characters, become underscores: "A/B" is
    // kept in "A_B.jpg".
    val safeName = artistName.trim().replace(Regex("""[\\/:*?"<>|\x00-\x1f]"""), "_")
    return File(File(musicDir, ARTIST_IMAGE_DIR), "$safeName.jpg")
}

/**
 * A first pass reads only the size. The sample then doubles while halving once more would still
 * keep both sides at or above the target. For a 2000×1500 image with target 300 it stops at 4
 * (500×375), since 8 would give 250. A target of zero or less, or unreadable bounds, keep sample 1
 * and decode at full size.
 */
private fun decodeSampledFile(file: File, targetSizePx: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    var sample = 1
    while (targetSizePx > 0 && bounds.outWidth / (sample * 2) >= targetSizePx && bounds.outHeight / (sample * 2) >= targetSizePx) sample *= 2
    return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/**
 * The artist's picture at about [targetSizePx]: their own image when one was saved, else the cover
 * of their first song. [skipCoverCache] reads that cover from the file rather than the cover cache.
 */
fun loadArtistAvatarBitmap(context: Context, artist: ArtistInfo, targetSizePx: Int, skipCoverCache: Boolean = false): Bitmap? {
    val custom = resolveArtistAvatarFile(artist.name)
    // An empty file is passed over. A file that fails to decode falls through to the first song's
    // cover instead of showing nothing.
    if (custom.isFile && custom.length() > 0L) {
        runCatching { decodeSampledFile(custom, targetSizePx) }.getOrNull()?.let { return it }
    }
    // An artist with neither a saved picture nor a song has no picture.
    val audio = artist.firstAudio ?: return null
    return runCatching { loadAudioCoverBitmap(context, audio, targetSizePx, useCoverCache = !skipCoverCache) }.getOrNull()
}

/** Copies the cropped image at [croppedUri] to the artist's image file. */
suspend fun saveArtistAvatarFromCroppedUri(context: Context, artistName: String, croppedUri: Uri): ArtistAvatarSaveResult =
    withContext(Dispatchers.IO) {
        val target = resolveArtistAvatarFile(artistName)
        val dir = target.parentFile
        // The folder is created on first save, and failing to create it is reported before
        // anything is written.
        if (dir != null && !dir.isDirectory && !dir.mkdirs()) {
            return@withContext ArtistAvatarSaveResult(false, errorMessage = "无法创建目录 ${dir.path}")
        }
        try {
            val input = context.contentResolver.openInputStream(croppedUri)
                ?: return@withContext ArtistAvatarSaveResult(false, errorMessage = "无法读取裁剪后的图片。")
            // The copy goes to a .tmp file beside the target and is checked by decoding it whole.
            // An empty or undecodable crop therefore never replaces a saved picture; it is deleted
            // instead.
            val temp = File(dir, target.name + ".tmp")
            input.use { source -> temp.outputStream().use { source.copyTo(it) } }
            if (temp.length() == 0L || BitmapFactory.decodeFile(temp.path) == null) {
                temp.delete()
                return@withContext ArtistAvatarSaveResult(false, errorMessage = "无法读取裁剪后的图片。")
            }
            // Rename is tried first. When it fails, the temp file is copied over the target,
            // replacing it, and then removed.
            if (!temp.renameTo(target)) {
                temp.copyTo(target, true)
                temp.delete()
            }
            ArtistAvatarSaveResult(true, savedPath = target.absolutePath)
        } catch (e: Exception) {
            ArtistAvatarSaveResult(false, errorMessage = e.message)
        }
    }

/** The cover shown in a song's options sheet. */
fun loadAudioOptionsCoverBitmap(context: Context, audio: AudioFile): Bitmap? = loadAudioCoverBitmap(context, audio, 512)
