package com.example.LyricBox.lyrics.models

/**
 * Online sources that songs, metadata and lyrics come from.
 */
enum class Source {
    QM,
    NE,
    ITUNES,
    KG,
    AMLLDB
}

/**
 * One song as a source reports it. Only source and id are always set; the rest is what the
 * source's search or detail answer carries.
 */
data class SongInfo(
    val source: Source,
    val id: String,
    val title: String? = null,
    val artist: List<String> = emptyList(),
    val album: String? = null,
    val albumArtist: String? = null,
    val year: String? = null,
    val genre: String? = null,
    val trackNumber: String? = null,
    val discNumber: String? = null,
    val composer: String? = null,
    val lyricist: String? = null,
    val comment: String? = null,
    val copyright: String? = null,
    val coverUrl: String? = null,
    val isrc: String? = null,
    // QQ Music's string id; other sources leave it null.
    val mid: String? = null,
    val durationMs: Long = 0L,
    // Kugou's file hash; other sources leave it null.
    val hash: String? = null
)

/** One timed word (or a whole line when a source has no word timing); times in milliseconds. */
data class LyricsWord(
    val begin: Long,
    val end: Long,
    val text: String
)

data class LyricsLine(
    val begin: Long,
    val end: Long,
    val words: List<LyricsWord>
) {
    val text: String get() = words.joinToString("") { it.text }
}

/**
 * Lyrics of one song: the sung lines, plus translation and romanisation lines that share the sung
 * lines' times.
 */
data class Lyrics(
    val lyricLines: List<LyricsLine>,
    val translationLines: List<LyricsLine> = emptyList(),
    val romanLines: List<LyricsLine> = emptyList()
)

/**
 * Lyrics fetched for a verbatim search result: the parsed model, the source's raw text (TTML or
 * LRC) and an error message when the fetch failed.
 */
data class VerbatimLyricsResult(
    val source: Source?,
    val lyrics: Lyrics?,
    val rawText: String? = null,
    val error: String? = null
)
