/*
 * Top-level helpers that turn playlists into text and back. buildExportContent writes songs as
 * plain path lines or as M3U entries. The import side runs useStreamText, then
 * parsePlaylistContent, which sends each non-comment line through normalizeImportedPath and
 * parseMediaStoreId. An #EXTINF line's artist and title are held only until the next entry line.
 * The remaining functions are stateless: they sort summaries, fold text for comparison and make
 * names usable as file names.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.text.Normalizer
import java.util.Locale

const val FAVORITES_PLAYLIST_ID = "favorites_builtin"

internal fun buildExportContent(songs: List<AudioFile>, format: PlaylistExportFormat): String = when (format) {
    PlaylistExportFormat.TXT -> buildString {
        songs.forEach { song ->
            append(song.path)
            append('\n')
        }
    }
    // M3U and M3U8 produce identical text here.
    PlaylistExportFormat.M3U, PlaylistExportFormat.M3U8 -> buildString {
        songs.forEach { song ->
            val durationSec = (song.duration / 1000L).coerceAtLeast(-1L)
            // A blank artist drops the " - " separator, so the line carries the title alone.
            val artistPrefix = if (song.displayArtist.isBlank()) "" else "${song.displayArtist} - "
            append("#EXTINF:$durationSec,$artistPrefix${song.displayTitle}\n")
            append(song.path)
            append('\n')
        }
    }
}

/**
 * A bare name such as "song.mp3" fails this test, but "Music/song.mp3" passes it.
 */
private fun looksLikePath(text: String): Boolean =
    text.contains('/') || text.contains('\\') || text.startsWith("primary/")

private fun normalizeImportedPath(raw: String, baseDir: String?): String? {
    val trimmed = raw.trim()
    if (trimmed.isBlank()) return null
    // A content URI yields no file path, and parseMediaStoreId picks up its numeric id instead.
    if (trimmed.startsWith("content://")) return null
    if (trimmed.startsWith("primary/")) {
        // "primary/Music/a.mp3" becomes "/storage/emulated/0/Music/a.mp3".
        return "/storage/emulated/0/${trimmed.removePrefix("primary/").trimStart()}"
    }
    if (trimmed.startsWith("/storage/") || trimmed.startsWith("/sdcard/")) return trimmed
    if (trimmed.startsWith("file://")) return Uri.parse(trimmed).path
    // This check comes before the absolute-path test, so separator-free tokens are dropped as
    // null.
    if (!looksLikePath(trimmed)) return null
    if (trimmed.startsWith("/")) return trimmed
    // Relative entries resolve against the playlist's directory when it is known
    return baseDir?.let { File(it, trimmed).path } ?: trimmed
}

/**
 * Both "C:\Music\A.mp3" and "c:/music/a.mp3" normalize to the same key.
 */
internal fun normalizeFilePath(path: String): String =
    path.replace('\\', '/').lowercase(Locale.ROOT)

/**
 * NFKC folds compatibility forms such as full-width letters, so "  Ａ   B " becomes "a b".
 */
internal fun normalizeSearchText(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFKC)
        .lowercase(Locale.ROOT)
        .replace("\\s+".toRegex(), " ")
        .trim()

private fun parseMediaStoreId(raw: String): Long? {
    if (!raw.startsWith("content://")) return null
    val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return null
    return uri.lastPathSegment?.toLongOrNull()
}

internal fun parsePlaylistContent(rawContent: String, extension: String, baseDir: String?): List<ParsedPlaylistItem> {
    // CRLF and lone CR endings are both turned into '\n' before splitting.
    val lines = rawContent.replace("\r\n", "\n").replace('\r', '\n').split('\n')
    val items = mutableListOf<ParsedPlaylistItem>()
    var pendingExtInf = ""
    var pendingArtist = ""
    for (line in lines) {
        val trimmed = line.trim()
        if (trimmed.isBlank()) continue
        if (trimmed.startsWith("#EXTINF:")) {
            // "#EXTINF:215,Artist - Title" yields "Artist - Title", and a line with no comma keeps
            // everything after the colon, such as "215".
            val meta = trimmed.substringAfter(':').substringAfter(',')
            if (meta.contains(" - ")) {
                // Splitting with limit 2 keeps later " - " sequences inside the title.
                val parts = meta.split(" - ", limit = 2)
                pendingArtist = parts.getOrNull(0).orEmpty().trim()
                pendingExtInf = parts.getOrNull(1).orEmpty().trim()
            } else {
                pendingExtInf = meta.trim()
                pendingArtist = ""
            }
            continue
        }
        // Other directives, such as #EXTM3U, are skipped without clearing any pending #EXTINF
        // data.
        if (trimmed.startsWith("#")) continue
        val normalizedPath = normalizeImportedPath(trimmed, baseDir)
        items.add(
            ParsedPlaylistItem(
                originalToken = trimmed,
                normalizedPath = normalizedPath,
                linkedMediaStoreId = parseMediaStoreId(trimmed),
                titleHint = pendingExtInf.ifBlank { if (looksLikePath(trimmed)) trimmed.substringAfterLast('/') else trimmed },
                artistHint = pendingArtist
            )
        )
        // The pending data is cleared so that one #EXTINF line labels only the entry that follows
        // it.
        pendingExtInf = ""
        pendingArtist = ""
    }
    if (items.isNotEmpty()) return items
    if (extension != "txt") return items
    return lines.mapNotNull { line ->
        val trimmed = line.trim()
        if (trimmed.isBlank() || trimmed.startsWith("#")) return@mapNotNull null
        ParsedPlaylistItem(
            originalToken = trimmed,
            normalizedPath = normalizeImportedPath(trimmed, baseDir),
            linkedMediaStoreId = parseMediaStoreId(trimmed),
            titleHint = if (looksLikePath(trimmed)) trimmed.substringAfterLast('/') else trimmed,
            artistHint = ""
        )
    }
}

fun playlistRepository(context: Context): PlaylistRepository = PlaylistRepository.get(context)

/**
 * NAME sorts by folded name and breaks ties with the older playlist first. CREATED_AT and
 * SONG_COUNT sort descending and break ties by folded name.
 */
internal fun playlistSummaryComparator(sortType: PlaylistSortType): Comparator<PlaylistSummary> = when (sortType) {
    PlaylistSortType.NAME -> compareBy<PlaylistSummary> { normalizeSearchText(it.name) }.thenBy { it.createdAt }
    PlaylistSortType.CREATED_AT -> compareByDescending<PlaylistSummary> { it.createdAt }.thenBy { normalizeSearchText(it.name) }
    PlaylistSortType.SONG_COUNT -> compareByDescending<PlaylistSummary> { it.songCount }.thenBy { normalizeSearchText(it.name) }
}

/**
 * "AC/DC: Live?" becomes "AC_DC_ Live_", and control characters also become underscores.
 */
internal fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim()

/**
 * A null stream and a failed read both return "", and `use` closes the stream either way.
 */
internal fun InputStream?.useStreamText(): String {
    val stream = this ?: return ""
    return stream.use {
        runCatching { InputStreamReader(it, Charsets.UTF_8).readText() }.getOrDefault("")
    }
}
