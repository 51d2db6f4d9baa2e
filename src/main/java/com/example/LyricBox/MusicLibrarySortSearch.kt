/*
 * Sorts and searches the music library, builds the shown list, and keeps the lyric and comment
 * search indexes as JSON files in the app's files directory. A query is reduced to a keyword and
 * matched against each song's metadata, then its comment index entry, then its lyric index entry;
 * the first hit ranks the song and explains the match. updateDisplayFiles snapshots the shared
 * Compose state, builds the list, artist and album results off the main thread, and publishes only
 * the newest run. The index refreshes rebuild changed entries in the background and then rerun
 * updateDisplayFiles when a search is active.
 */
package com.example.LyricBox

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// ---- Sorting ----

/** A title as a sort key: case folded, digit runs padded so "Track 2" sorts before "Track 10". */
fun buildFileNameSortKey(name: String): String =
    Regex("\\d+").replace(name.trim().lowercase(Locale.ROOT)) { it.value.trimStart('0').padStart(12, '0') }

/** The track number known for [audio] (read for album lists), or null. */
fun resolveTrackSortValue(albumTrackSortCache: Map<String, Int?>, audio: AudioFile): Int? = albumTrackSortCache[audio.path]

/** Album order: files with a track number by that number, the others after them. */
fun albumTrackComparator(albumTrackSortCache: Map<String, Int?>): Comparator<AudioFile> =
    compareBy<AudioFile> { resolveTrackSortValue(albumTrackSortCache, it) ?: Int.MAX_VALUE }

/** Breaks the ties of this comparator by the title's sort key. */
fun Comparator<AudioFile>.thenByTitle(): Comparator<AudioFile> = thenBy { buildFileNameSortKey(it.displayTitle) }

/**
 * Takes the first run of four digits, so "2019-05-01" gives 2019 and "1999/2000" gives 1999. A
 * year with no such run becomes Int.MIN_VALUE: first when ascending, last when descending.
 */
private fun yearSortValue(year: String): Int = Regex("\\d{4}").find(year)?.value?.toInt() ?: Int.MIN_VALUE

/** The library order a sort setting asks for; ties fall back to the title, always A to Z. */
fun buildAudioSortComparator(sortType: SortType, sortOrder: SortOrder): Comparator<AudioFile> {
    // Album and artist compare lower-cased in the root locale, so "abba" and "ABBA" sort together.
    val primary: Comparator<AudioFile> = when (sortType) {
        SortType.FILE_NAME -> compareBy { buildFileNameSortKey(it.displayTitle) }
        SortType.MODIFY_TIME -> compareBy { it.lastModified }
        SortType.ADD_TIME -> compareBy { it.addedTime }
        SortType.YEAR -> compareBy { yearSortValue(it.year) }
        SortType.ALBUM -> compareBy { it.displayAlbum.lowercase(Locale.ROOT) }
        SortType.ARTIST -> compareBy { it.displayArtist.lowercase(Locale.ROOT) }
    }
    // Only the primary key is reversed, before it is wrapped, so whatever TitleFallbackComparator
    // adds is not reversed with it.
    val ordered = if (sortOrder == SortOrder.DESC) primary.reversed() else primary
    return TitleFallbackComparator(ordered)
}

/**
 * Sorts in place. sortWith is stable, so elements that compare equal keep their earlier relative
 * order.
 */
fun sortAudioFiles(audioFiles: MutableList<AudioFile>, sortType: SortType, sortOrder: SortOrder) {
    audioFiles.sortWith(buildAudioSortComparator(sortType, sortOrder))
}

// ---- Search queries ----

const val FAVORITES_SEARCH_PREFIX = "#收藏歌曲"

/**
 * Accepts the album prefix with either the full-width or the ASCII colon, after trimming
 * surrounding spaces.
 */
fun isAlbumSearchQuery(query: String): Boolean {
    val trimmed = query.trim()
    return trimmed.startsWith("#专辑：") || trimmed.startsWith("#专辑:")
}

/** The words to match titles, artists and so on by: the text after a favourites prefix, none for an album query. */
fun effectiveMetadataSearchKeyword(query: String): String? {
    val trimmed = query.trim()
    if (isAlbumSearchQuery(trimmed)) return null
    // An album query yields null, which makes the artist, album and match-summary builders return
    // nothing. For example, the favourites prefix followed by " rain" gives "rain", and the prefix
    // alone gives null.
    return trimmed.removePrefix(FAVORITES_SEARCH_PREFIX).trim().takeIf { it.isNotEmpty() }
}

/** Lyric text as the search compares it: no time tags or markup, folded case, single spaces. */
fun normalizeLyricSearchText(text: String): String =
    text.replace(Regex("\\[\\d{1,3}:\\d{1,2}(?:[.:]\\d{1,3})?]"), " ")
        .replace(Regex("<[^>]*>"), " ")
        .lowercase(Locale.ROOT)
        .replace(Regex("\\s+"), " ")
        .trim()

/** The lyrics of one file as the search index keeps them, with the file state they were read at. */
data class LyricSearchIndexEntry(
    val path: String,
    val audioLastModified: Long,
    val audioFileSize: Long,
    val lyricText: String
)

/** Where a song matched a query: [category] ranks title, artist, album, genre, comment, lyrics. */
data class MusicLibrarySearchRelevance(val category: Int, val matchIndex: Int)

/**
 * Order matters: a field's position in this list becomes its relevance category, from 0 for the
 * title to 3 for the genre.
 */
private fun metadataFields(audio: AudioFile): List<String> =
    listOf(audio.displayTitle, audio.displayArtist, audio.displayAlbum, audio.genre).map { it.lowercase(Locale.ROOT) }

/**
 * Returns the first place the keyword is found: metadata fields in order, then the comment index,
 * then the lyric index. Lower categories rank higher. For example, a keyword found at position 3
 * of the album gives (2, 3) even if the lyrics contain it too. An empty keyword matches nothing.
 */
internal fun buildMusicLibrarySearchRelevance(
    audio: AudioFile,
    normalizedQuery: String,
    index: LyricSearchIndexEntry?,
    commentIndex: CommentSearchIndexEntry?
): MusicLibrarySearchRelevance? {
    val keyword = normalizedQuery.trim().lowercase(Locale.ROOT)
    if (keyword.isEmpty()) return null
    metadataFields(audio).forEachIndexed { category, text ->
        val at = text.indexOf(keyword)
        if (at >= 0) return MusicLibrarySearchRelevance(category, at)
    }
    // combinedText is searched ignoring case, because stored comments keep their original case.
    commentIndex?.combinedText?.indexOf(keyword, ignoreCase = true)?.takeIf { it >= 0 }?.let {
        return MusicLibrarySearchRelevance(4, it)
    }
    // The keyword is normalised the same way lyric entries are stored, so time tags or runs of
    // spaces in it don't prevent a match. The stored lyric text is already lower-cased.
    index?.lyricText?.indexOf(normalizeLyricSearchText(keyword))?.takeIf { it >= 0 }?.let {
        return MusicLibrarySearchRelevance(5, it)
    }
    return null
}

internal fun audioMatchesLibrarySearch(
    audio: AudioFile,
    normalizedQuery: String,
    index: LyricSearchIndexEntry?,
    commentIndex: CommentSearchIndexEntry?
): Boolean = buildMusicLibrarySearchRelevance(audio, normalizedQuery, index, commentIndex) != null

/** Why a song that is not matched by its title, artist or album is in the results. */
class MusicLibrarySearchMatchSummary(
    @StringRes val prefixResId: Int,
    val content: String,
    val highlightMatchedContent: Boolean
)

internal fun buildMusicLibrarySearchMatchSummary(
    audio: AudioFile,
    query: String,
    index: LyricSearchIndexEntry?,
    commentIndex: CommentSearchIndexEntry?
): MusicLibrarySearchMatchSummary? {
    /**
     * Uses the same relevance search with the favourites prefix removed from the query. An album
     * or empty query returns null, and so do title, artist and album matches, through the else
     * branch.
     */
    val keyword = effectiveMetadataSearchKeyword(query) ?: return null
    val relevance = buildMusicLibrarySearchRelevance(audio, keyword, index, commentIndex) ?: return null
    return when (relevance.category) {
        3 -> MusicLibrarySearchMatchSummary(R.string.ml_music_library_search_match_genre, audio.genre, true)
        4 -> MusicLibrarySearchMatchSummary(
            R.string.ml_music_library_field_comment,
            excerpt(commentIndex!!.combinedText, relevance.matchIndex, keyword.length), true
        )
        5 -> MusicLibrarySearchMatchSummary(
            R.string.ml_music_library_search_match_lyrics,
            excerpt(index!!.lyricText, relevance.matchIndex, keyword.length), true
        )
        else -> null
    }
}

/**
 * Keeps up to 12 characters before the match and 24 after it, and marks each cut end with an
 * ellipsis. For example, a match at 30 with length 4 in a 100-character text keeps characters 18
 * to 58 and gets an ellipsis on both ends.
 */
private fun excerpt(text: String, at: Int, length: Int): String {
    val start = (at - 12).coerceAtLeast(0)
    val end = (at + length + 24).coerceAtMost(text.length)
    return (if (start > 0) "…" else "") + text.substring(start, end) + (if (end < text.length) "…" else "")
}

/** "prefix: value", with each occurrence of the keyword in the value in bold colour. */
fun buildMusicLibrarySearchContextLine(
    prefix: String,
    value: String,
    searchKeyword: String?,
    highlightMatchedContent: Boolean,
    highlightColor: Color
): AnnotatedString = buildAnnotatedString {
    append(prefix)
    append(": ")
    val keyword = searchKeyword?.trim().orEmpty()
    // With highlighting off or a blank keyword, the value is appended unchanged.
    if (!highlightMatchedContent || keyword.isEmpty()) {
        append(value)
        return@buildAnnotatedString
    }
    // Walks the non-overlapping matches from left to right, ignoring case. Each match is bolded in
    // the value's own casing, and the text after the last match is appended plain.
    var from = 0
    while (true) {
        val at = value.indexOf(keyword, from, ignoreCase = true)
        if (at < 0) break
        append(value.substring(from, at))
        withStyle(SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) { append(value.substring(at, at + keyword.length)) }
        from = at + keyword.length
    }
    append(value.substring(from))
}

// ---- Artists and albums in search results ----

/** One artist of the library: how many songs and albums, and a song to take a picture from. */
data class ArtistInfo(
    val name: String,
    val songCount: Int,
    val albumCount: Int,
    val firstAudio: AudioFile?
)

/**
 * Splits at a slash, comma or semicolon (ASCII or full-width), the ideographic comma, an
 * ampersand, or an x standing between spaces, and absorbs spaces around each separator. A name
 * like "Rex" is therefore not split.
 */
private val defaultArtistSeparators = Regex("\\s*(?:/|、|;|；|,|，|&|\\s+x\\s+)\\s*")

/**
 * The artists of [audios]. A credit is split at the usual separators and at [featuringKeywords]: words
 * (e.g. "feat.") and marks (the artist separator of the settings), except a name on
 * [artistSplitWhitelist], which stays whole.
 */
fun buildArtistInfos(audios: List<AudioFile>, artistSplitWhitelist: List<String>, featuringKeywords: List<String>): List<ArtistInfo> {
    /**
     * Groups songs under each name split from their credit, so a song with two artists counts
     * under both. The LinkedHashMap keeps first-seen order until the final sort.
     */
    val byArtist = LinkedHashMap<String, MutableList<AudioFile>>()
    audios.forEach { audio ->
        splitArtistCredit(audio.artist, artistSplitWhitelist, featuringKeywords).forEach { byArtist.getOrPut(it) { mutableListOf() } += audio }
    }
    /**
     * The album count ignores blank album names and counts each distinct name once; names
     * differing only in case count as different albums. The result is sorted by lower-cased artist
     * name.
     */
    return byArtist.map { (name, songs) ->
        ArtistInfo(name, songs.size, songs.map { it.album }.filter { it.isNotBlank() }.distinct().size, songs.firstOrNull())
    }.sortedBy { it.name.lowercase(Locale.ROOT) }
}

/** The artist names in one artist tag, split as [buildArtistInfos] splits them; each once. */
internal fun splitArtistCredit(artist: String, artistSplitWhitelist: List<String>, featuringKeywords: List<String>): List<String> {
    val credit = artist.trim()
    if (credit.isEmpty()) return emptyList()
    // A whole credit found on the whitelist, compared ignoring case, is kept unsplit.
    if (artistSplitWhitelist.any { it.equals(credit, ignoreCase = true) }) return listOf(credit)
    // A word (e.g. "feat.") splits only between spaces; a mark (e.g. the artist separator "|") anywhere.
    val (words, marks) = featuringKeywords.map { it.trim() }.filter { it.isNotEmpty() }.partition { k -> k.any { it.isLetterOrDigit() } }
    // Words are escaped and must have whitespace on both sides, so "feat." splits "A feat. B" but
    // not "Afeat.B".
    val featuring = words.map { Regex("\\s+" + Regex.escape(it) + "\\s+", RegexOption.IGNORE_CASE) }
    // Marks are escaped and added as extra alternatives to the default separators.
    val separators = if (marks.isEmpty()) defaultArtistSeparators
    else Regex(defaultArtistSeparators.pattern + "|\\s*(?:" + marks.joinToString("|") { Regex.escape(it) } + ")\\s*")
    var parts = listOf(credit)
    // Featuring splits run first, so each side can be checked against the whitelist before the
    // separator split. For example, with "Simon & Garfunkel" whitelisted, "Simon & Garfunkel feat.
    // X" gives the duo and "X".
    featuring.forEach { regex -> parts = parts.flatMap { it.split(regex) } }
    // Parts are trimmed, blanks dropped and repeats removed in first-seen order; repeats are
    // compared case-sensitively.
    return parts.flatMap { part ->
        if (artistSplitWhitelist.any { it.equals(part.trim(), ignoreCase = true) }) listOf(part) else part.split(separators)
    }.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}

/**
 * With the favourites prefix, only songs whose path is in favorites are searched.
 */
private fun searchScope(audios: List<AudioFile>, favorites: Set<String>, query: String): List<AudioFile> =
    if (query.trim().startsWith(FAVORITES_SEARCH_PREFIX)) audios.filter { it.path in favorites } else audios

fun buildFilteredArtistResults(
    artistSplitWhitelist: List<String>,
    featuringKeywords: List<String>,
    audios: List<AudioFile>,
    favorites: Set<String>,
    query: String
): List<ArtistInfo> {
    // Artist names match by case-insensitive substring. An empty or album query gives no artists.
    val keyword = effectiveMetadataSearchKeyword(query)?.lowercase(Locale.ROOT) ?: return emptyList()
    return buildArtistInfos(searchScope(audios, favorites, query), artistSplitWhitelist, featuringKeywords)
        .filter { it.name.lowercase(Locale.ROOT).contains(keyword) }
}

fun buildFilteredAlbumResults(audios: List<AudioFile>, favorites: Set<String>, query: String): List<ArtistAlbumInfo> {
    // Albums are grouped by trimmed name, so "Blue " and "Blue" join, while differences in case
    // still keep albums apart.
    val keyword = effectiveMetadataSearchKeyword(query)?.lowercase(Locale.ROOT) ?: return emptyList()
    return searchScope(audios, favorites, query)
        .filter { it.album.isNotBlank() }
        .groupBy { it.album.trim() }
        .filterKeys { it.lowercase(Locale.ROOT).contains(keyword) }
        .map { (name, songs) -> ArtistAlbumInfo(name, songs, songs.firstOrNull()) }
        .sortedBy { it.name.lowercase(Locale.ROOT) }
}

// ---- The display list ----

/**
 * Rebuilds the shown list from the whole library with the current search, favourites and sort, off
 * the main thread. A newer call supersedes one still running. For an album query the album's track
 * numbers are read once in the background and the list is put in track order when they come.
 */
internal fun updateDisplayFiles(
    scope: CoroutineScope,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
    allAudioFiles: SnapshotStateList<AudioFile>,
    favoritePaths: SnapshotStateSet<String>,
    sortType: MutableState<SortType>,
    sortOrder: MutableState<SortOrder>,
    displayAudioFiles: SnapshotStateList<AudioFile>,
    searchQuery: MutableState<String>,
    lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    albumTrackSortCache: Map<String, Int>,
    artistSplitWhitelist: List<String>,
    featuringKeywords: List<String>,
    searchArtistResults: MutableState<List<ArtistInfo>>,
    searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
    trackSortWarmupJob: MutableState<Job?>,
    trackSortWarmupKey: MutableState<out String?>,
    context: Context,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState
) {
    // Bumping the version first marks every earlier run stale, including one that is already past
    // its last cancellation point.
    val version = displayUpdateVersion.intValue + 1
    displayUpdateVersion.intValue = version
    // Cancelling stops the old job at its next suspension. The version check below covers a run
    // that finished its work anyway.
    displayUpdateJob.value?.cancel()
    isUpdatingDisplayList.value = true
    // Copies every input now, on the calling thread, so the background work sees one consistent
    // set even while the query or the library keeps changing.
    val update = DisplayFilesUpdate(
        querySnapshot = searchQuery.value,
        allAudioSnapshot = allAudioFiles.toList(),
        sortTypeSnapshot = sortType.value,
        sortOrderSnapshot = sortOrder.value,
        favoriteSnapshot = favoritePaths.toSet(),
        lyricSearchIndexSnapshot = lyricSearchIndex.value,
        commentSearchIndexSnapshot = commentSearchIndex.value,
        albumTrackSortCache = albumTrackSortCache.toMap(),
        artistSplitWhitelist = artistSplitWhitelist,
        featuringKeywords = featuringKeywords
    )
    displayUpdateJob.value = scope.launch {
        val (files, artists, albums) = withContext(Dispatchers.Default) { update(this) }
        // A newer call has bumped the version, so this result is dropped and the loading flag is
        // left for that newer run to clear.
        if (version != displayUpdateVersion.intValue) return@launch
        displayAudioFiles.clear()
        displayAudioFiles.addAll(files)
        searchArtistResults.value = artists
        searchAlbumResults.value = albums
        isUpdatingDisplayList.value = false
        hasCompletedInitialDisplayBuild.value = true
        // Records which version's results are now shown.
        completedSearchResultVersion.intValue = version
        val query = searchQuery.value.trim()
        // Track numbers are read only for an album query, only when the cache passed in is
        // mutable, and only once per query text; running the same query again skips this step.
        if (isAlbumSearchQuery(query) && albumTrackSortCache is MutableMap && trackSortWarmupKey.value != query) {
            @Suppress("UNCHECKED_CAST")
            (trackSortWarmupKey as MutableState<String?>).value = query
            trackSortWarmupJob.value?.cancel()
            // Only files that have no cached entry yet are read.
            val missing = files.filter { it.path !in albumTrackSortCache }
            trackSortWarmupJob.value = scope.launch {
                val updates = withContext(Dispatchers.IO) {
                    // A track tag like "3/12" gives 3. Files whose metadata fails to read or whose
                    // tag is not a number are skipped, so they stay out of the updates.
                    missing.mapNotNull { audio ->
                        runCatching { AudioMetadataReader.readMetadata(context, audio.path, audio.mediaStoreId, true) }.getOrNull()
                            ?.trackNumber?.substringBefore('/')?.trim()?.toIntOrNull()?.let { audio.path to it }
                    }.toMap()
                }
                refreshAlbumTrackSortCache(updates, displayAudioFiles, albumTrackSortCache, searchQuery)
            }
        }
    }
}

// ---- Lyric and comment search indexes, kept in files between starts ----

private fun lyricIndexFile(context: Context) = File(context.filesDir, "music_library_lyric_search_index.json")
private fun commentIndexFile(context: Context) = File(context.filesDir, "music_library_comment_search_index.json")

/**
 * Any read or parse failure, including a missing file, yields null, and the loaders then return an
 * empty index.
 */
private fun readJsonArray(file: File): JSONArray? = runCatching { JSONArray(file.readText()) }.getOrNull()

/**
 * Entries are keyed by path, so a later duplicate path replaces an earlier one. Missing numeric
 * fields default to 0 and missing text fields to empty.
 */
internal suspend fun loadLyricSearchIndexCache(context: Context): Map<String, LyricSearchIndexEntry> = withContext(Dispatchers.IO) {
    val array = readJsonArray(lyricIndexFile(context)) ?: return@withContext emptyMap()
    (0 until array.length()).map { array.getJSONObject(it) }.associate { json ->
        json.getString("path") to LyricSearchIndexEntry(
            json.getString("path"), json.optLong("lastModified"), json.optLong("fileSize"), json.optString("lyricText")
        )
    }
}

internal suspend fun loadCommentSearchIndexCache(context: Context): Map<String, CommentSearchIndexEntry> = withContext(Dispatchers.IO) {
    val array = readJsonArray(commentIndexFile(context)) ?: return@withContext emptyMap()
    (0 until array.length()).map { array.getJSONObject(it) }.associate { json ->
        json.getString("path") to CommentSearchIndexEntry(
            json.getString("path"), json.optLong("lastModified"), json.optLong("fileSize"),
            json.optString("commentText"), json.optString("aliasText"), json.optString("combinedText")
        )
    }
}

/**
 * Writes the whole index each time. A failed write is ignored.
 */
private fun saveLyricIndex(context: Context, index: Map<String, LyricSearchIndexEntry>) {
    val array = JSONArray()
    index.values.forEach {
        array.put(JSONObject().put("path", it.path).put("lastModified", it.audioLastModified).put("fileSize", it.audioFileSize).put("lyricText", it.lyricText))
    }
    runCatching { lyricIndexFile(context).writeText(array.toString()) }
}

private fun saveCommentIndex(context: Context, index: Map<String, CommentSearchIndexEntry>) {
    val array = JSONArray()
    index.values.forEach {
        array.put(
            JSONObject().put("path", it.path).put("lastModified", it.audioLastModified).put("fileSize", it.audioFileSize)
                .put("commentText", it.commentText).put("aliasText", it.aliasText).put("combinedText", it.combinedText)
        )
    }
    runCatching { commentIndexFile(context).writeText(array.toString()) }
}

/**
 * The lyric index for [audioSnapshot]: an entry still matching its file's time and size is kept,
 * the rest (and every path in [forcePaths]) is read again from the embedded LYRICS and TTMLLYRIC tags.
 */
internal suspend fun rebuildLyricSearchIndexCache(
    context: Context,
    audioSnapshot: List<AudioFile>,
    existingSnapshot: Map<String, LyricSearchIndexEntry>,
    forcePaths: Set<String>
): Map<String, LyricSearchIndexEntry> = withContext(Dispatchers.IO) {
    // Built only from audioSnapshot, so paths no longer in the library drop out of the rebuilt
    // index.
    val result = LinkedHashMap<String, LyricSearchIndexEntry>()
    audioSnapshot.forEach { audio ->
        val old = existingSnapshot[audio.path]
        // An entry is reused only when the path is not forced and both the modification time and
        // the size match the file.
        if (old != null && audio.path !in forcePaths && old.audioLastModified == audio.lastModified && old.audioFileSize == audio.fileSize) {
            result[audio.path] = old
            return@forEach
        }
        // Plain lyrics and TTML lyrics are joined, and a null from either reader is left out. A
        // file with neither gets an empty entry, so it is not read again until its time or size
        // changes.
        val text = listOfNotNull(
            AudioMetadataReader.readLyrics(context, audio.path, audio.mediaStoreId),
            AudioMetadataReader.readMetadataField(context, audio.path, "TTMLLYRIC", audio.mediaStoreId)
        ).joinToString("\n")
        result[audio.path] = LyricSearchIndexEntry(audio.path, audio.lastModified, audio.fileSize, normalizeLyricSearchText(text))
    }
    // Saved before returning, still on the IO dispatcher, so the file matches the returned map.
    saveLyricIndex(context, result)
    result
}

/**
 * The comment index for [audioSnapshot], kept and refreshed like the lyric index: each entry holds
 * the COMMENT tag and the ALIAS tag (a song's other names).
 */
internal suspend fun rebuildCommentSearchIndexCache(
    context: Context,
    audioSnapshot: List<AudioFile>,
    existingSnapshot: Map<String, CommentSearchIndexEntry>,
    forcePaths: Set<String>
): Map<String, CommentSearchIndexEntry> = withContext(Dispatchers.IO) {
    val result = LinkedHashMap<String, CommentSearchIndexEntry>()
    audioSnapshot.forEach { audio ->
        val old = existingSnapshot[audio.path]
        if (old != null && audio.path !in forcePaths && old.audioLastModified == audio.lastModified && old.audioFileSize == audio.fileSize) {
            result[audio.path] = old
            return@forEach
        }
        val comment = AudioMetadataReader.readMetadataField(context, audio.path, "COMMENT", audio.mediaStoreId).orEmpty().trim()
        val alias = AudioMetadataReader.readMetadataField(context, audio.path, "ALIAS", audio.mediaStoreId).orEmpty().trim()
        result[audio.path] = CommentSearchIndexEntry(
            audio.path, audio.lastModified, audio.fileSize, comment, alias, listOf(comment, alias).filter { it.isNotEmpty() }.joinToString(" ")
        )
    }
    saveCommentIndex(context, result)
    result
}

/**
 * Brings the lyric index up to date with the library in the background ([targetPaths] are read
 * again even when unchanged), then rebuilds the shown list when a search is on.
 */
internal fun refreshLyricSearchIndexForLibrary(
    allAudioFiles: SnapshotStateList<AudioFile>,
    scope: CoroutineScope,
    lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    context: Context,
    lyricSearchIndexJob: MutableState<Job?>,
    searchQuery: MutableState<String>,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
    favoritePaths: SnapshotStateSet<String>,
    sortType: MutableState<SortType>,
    sortOrder: MutableState<SortOrder>,
    displayAudioFiles: SnapshotStateList<AudioFile>,
    commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    albumTrackSortCache: Map<String, Int>,
    artistSplitWhitelist: List<String>,
    featuringKeywords: List<String>,
    searchArtistResults: MutableState<List<ArtistInfo>>,
    searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
    trackSortWarmupJob: MutableState<Job?>,
    trackSortWarmupKey: MutableState<out String?>,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    extractResults: List<AudioFile>? = null,
    targetPaths: Set<String> = emptySet()
) {
    // extractResults, when given, is indexed instead of the whole library.
    val audioSnapshot = extractResults ?: allAudioFiles.toList()
    // The current index is captured before launching, so the rebuild reuses entries as they stood
    // at call time.
    val existing = lyricSearchIndex.value
    // Any running rebuild is cancelled, so only the newest one writes the state.
    lyricSearchIndexJob.value?.cancel()
    lyricSearchIndexJob.value = scope.launch {
        lyricSearchIndex.value = LyricSearchIndexRebuild(context, audioSnapshot, existing, targetPaths)(this)
        // The shown list is rebuilt only while the query is non-blank, to pick up new lyric
        // matches.
        if (searchQuery.value.isNotBlank()) {
            updateDisplayFiles(
                scope, displayUpdateVersion, displayUpdateJob, isUpdatingDisplayList, allAudioFiles, favoritePaths, sortType, sortOrder,
                displayAudioFiles, searchQuery, lyricSearchIndex, commentSearchIndex, albumTrackSortCache, artistSplitWhitelist,
                featuringKeywords, searchArtistResults, searchAlbumResults, trackSortWarmupJob, trackSortWarmupKey, context,
                hasCompletedInitialDisplayBuild, completedSearchResultVersion
            )
        }
    }
}

/** As [refreshLyricSearchIndexForLibrary], for the comment index. */
internal fun refreshCommentSearchIndexForLibrary(
    allAudioFiles: SnapshotStateList<AudioFile>,
    scope: CoroutineScope,
    commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    context: Context,
    commentSearchIndexJob: MutableState<Job?>,
    searchQuery: MutableState<String>,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
    favoritePaths: SnapshotStateSet<String>,
    sortType: MutableState<SortType>,
    sortOrder: MutableState<SortOrder>,
    displayAudioFiles: SnapshotStateList<AudioFile>,
    lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    albumTrackSortCache: Map<String, Int>,
    artistSplitWhitelist: List<String>,
    featuringKeywords: List<String>,
    searchArtistResults: MutableState<List<ArtistInfo>>,
    searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
    trackSortWarmupJob: MutableState<Job?>,
    trackSortWarmupKey: MutableState<out String?>,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    extractResults: List<AudioFile>? = null,
    targetPaths: Set<String> = emptySet()
) {
    val audioSnapshot = extractResults ?: allAudioFiles.toList()
    val existing = commentSearchIndex.value
    commentSearchIndexJob.value?.cancel()
    commentSearchIndexJob.value = scope.launch {
        // Same flow as the lyric refresh: cancel the old job, rebuild from the captured index,
        // then rebuild the list if a search is active.
        commentSearchIndex.value = CommentSearchIndexRebuild(context, audioSnapshot, existing, targetPaths).rebuild()
        if (searchQuery.value.isNotBlank()) {
            updateDisplayFiles(
                scope, displayUpdateVersion, displayUpdateJob, isUpdatingDisplayList, allAudioFiles, favoritePaths, sortType, sortOrder,
                displayAudioFiles, searchQuery, lyricSearchIndex, commentSearchIndex, albumTrackSortCache, artistSplitWhitelist,
                featuringKeywords, searchArtistResults, searchAlbumResults, trackSortWarmupJob, trackSortWarmupKey, context,
                hasCompletedInitialDisplayBuild, completedSearchResultVersion
            )
        }
    }
}

/** Drops one file's lyric entry (e.g. before the file is renamed) and keeps the change. */
internal fun invalidateLyricSearchIndex(
    scope: CoroutineScope,
    lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    context: Context,
    filePath: String
) {
    // Returns early when the path has no entry, so no save is started needlessly.
    if (filePath !in lyricSearchIndex.value) return
    // A new map is assigned rather than edited in place, so readers of the state see the change.
    val next = lyricSearchIndex.value - filePath
    lyricSearchIndex.value = next
    // The file is written on the IO dispatcher with the same map the state now holds.
    scope.launch(Dispatchers.IO) { saveLyricIndex(context, next) }
}

internal fun invalidateCommentSearchIndex(
    scope: CoroutineScope,
    commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    context: Context,
    filePath: String
) {
    // Same as the lyric invalidation, for the comment index: it removes the entry, assigns the new
    // map and saves it in the background.
    if (filePath !in commentSearchIndex.value) return
    val next = commentSearchIndex.value - filePath
    commentSearchIndex.value = next
    scope.launch(Dispatchers.IO) { saveCommentIndex(context, next) }
}
