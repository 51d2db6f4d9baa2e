package com.example.LyricBox

import android.content.Context
import android.os.Environment
import android.os.ParcelFileDescriptor
import com.dorsarel.audiotag.TagLib
import com.dorsarel.audiotag.rw.AudioTagWriter
import com.example.LyricBox.lyrics.api.AmlldbApi
import com.example.LyricBox.lyrics.api.KugouApi
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import com.example.LyricBox.utils.LyricExportFormat
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

// Batch lyric operations on selected songs: online lyric match (Kugou, AMLL), format conversion of
// the embedded lyrics, export to lyric files, and embedding a same-name TTML file.

data class BatchLyricMatchConfig(
    val sources: List<Source> = listOf(Source.AMLLDB, Source.KG),
    val mode: LyricMatchMode = LyricMatchMode.SUPPLEMENT,
    val threadCount: Int = 3
)

/** One song of a lyric match: what was found (raw LRC or TTML) and from where. */
class BatchLyricMatchItem(val audioFile: AudioFile) {
    @Volatile var matchStatus: MatchStatus = MatchStatus.PENDING
    var lyricsContent: String? = null
    var matchSource: Source? = null
    var similarityScore: Float = 0f
    var error: String? = null
}

data class BatchLyricMatchResult(
    val items: List<BatchLyricMatchItem>,
    val total: Int,
    val success: Int,
    val failed: Int
)

private const val LYRICS_TAG = "LYRICS"
private const val TTML_LYRICS_TAG = "TTMLLYRIC"

private fun readTag(path: String, tag: String): String? = runCatching {
    ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
        TagLib.getMetadata(pfd.fd, false)?.propertyMap?.get(tag)?.firstOrNull { it.isNotBlank() }
    }
}.getOrNull()

private suspend fun writeTag(path: String, tag: String, value: String): Boolean = runCatching {
    ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_WRITE).use { AudioTagWriter.writeTags(it, mapOf(tag to value)) }
}.getOrDefault(false)

/** Title and artist to search with: the tags when both are set, else the parsed file name. */
private fun searchTitleArtist(audioFile: AudioFile): Pair<String, String> {
    if (audioFile.title.isNotEmpty() && audioFile.artist.isNotEmpty()) return audioFile.title to audioFile.artist
    return parseFileName(File(audioFile.path).nameWithoutExtension)
}

private fun lyricMatchScore(title: String, artist: String, result: SongInfo): Float {
    val t = title.lowercase().trim()
    val a = artist.lowercase().trim()
    val rt = result.title.orEmpty().lowercase().trim()
    val ra = result.artist.joinToString("/").lowercase().trim()
    val normal = calculateMaxSimilarity(t, rt) * 0.7f + (if (a.isNotEmpty()) calculateArtistSimilarity(a, ra) else 1f) * 0.3f
    val crossed = if (a.isNotEmpty()) calculateMaxSimilarity(t, ra) * 0.7f + calculateArtistSimilarity(a, rt) * 0.3f else 0f
    return maxOf(normal, crossed)
}

/**
 * Looks up lyrics for every selected file on config's sources in order; the first result scoring
 * at least 0.8 whose lyrics load is taken. In SUPPLEMENT mode files that already embed lyrics are
 * skipped. Nothing is written here; see saveBatchLyricsMatches.
 */
suspend fun performBatchLyricsMatch(
    context: Context,
    selectedFiles: List<AudioFile>,
    config: BatchLyricMatchConfig,
    isCancelled: () -> Boolean,
    onProgress: (Int, Int) -> Unit,
    onComplete: (BatchLyricMatchResult) -> Unit
) {
    val items = selectedFiles.map { BatchLyricMatchItem(it) }
    val total = items.size
    val kugou = KugouApi()
    val amll = AmlldbApi()
    val semaphore = Semaphore(config.threadCount.coerceIn(1, 10))
    val mutex = Mutex()
    val matchedCount = Ref.IntRef()
    val successCount = Ref.IntRef()
    withContext(Dispatchers.Main) { reportMatchProgressTotal(onProgress, matchedCount, total) }
    withContext(Dispatchers.IO) {
        coroutineScope {
            items.map { item ->
                async {
                    if (isCancelled()) return@async
                    semaphore.withPermit {
                        if (isCancelled()) return@withPermit
                        matchLyricsItem(context, item, config, kugou, amll)
                        mutex.withLock {
                            matchedCount.element++
                            if (item.matchStatus == MatchStatus.SUCCESS) successCount.element++
                        }
                    }
                    if (!isCancelled()) withContext(Dispatchers.Main) { reportMatchProgress(onProgress, matchedCount, total) }
                }
            }.awaitAll()
        }
    }
    withContext(Dispatchers.Main) { completeBatchLyricsMatch(isCancelled, onComplete, items, matchedCount, successCount, total) }
}

private suspend fun matchLyricsItem(context: Context, item: BatchLyricMatchItem, config: BatchLyricMatchConfig, kugou: KugouApi, amll: AmlldbApi) {
    item.matchStatus = MatchStatus.MATCHING
    try {
        if (config.mode == LyricMatchMode.SUPPLEMENT && !readTag(item.audioFile.path, LYRICS_TAG).isNullOrBlank()) {
            item.matchStatus = MatchStatus.SKIPPED
            item.error = context.getString(R.string.ml_music_library_existing_lyrics_skipped_in_supplement_mode)
            return
        }
        val (title, artist) = searchTitleArtist(item.audioFile)
        val keyword = listOf(title, artist).filter { it.isNotEmpty() }.joinToString(" ")
        if (keyword.isBlank()) {
            item.matchStatus = MatchStatus.SKIPPED
            item.error = context.getString(R.string.ml_music_library_no_valid_search_keyword)
            return
        }
        var bestScore = 0f
        for (source in config.sources) {
            val results = when (source) {
                Source.KG -> kugou.search(keyword)
                Source.AMLLDB -> amll.search(keyword)
                else -> emptyList()
            }
            val top = results.map { it to lyricMatchScore(title, artist, it) }.maxByOrNull { it.second } ?: continue
            bestScore = maxOf(bestScore, top.second)
            if (top.second < 0.8f) continue
            val (_, raw, _) = if (source == Source.KG) kugou.getLyrics(top.first) else amll.getLyrics(top.first)
            if (raw.isNullOrBlank()) continue
            item.lyricsContent = raw
            item.matchSource = source
            item.similarityScore = top.second
            item.matchStatus = MatchStatus.SUCCESS
            return
        }
        item.similarityScore = bestScore
        item.matchStatus = MatchStatus.FAILED
        item.error = if (bestScore > 0f) {
            context.getString(R.string.ml_music_library_similarity_too_low_with_threshold, bestScore * 100, 80)
        } else context.getString(R.string.ml_music_library_no_match_result)
    } catch (e: Exception) {
        item.matchStatus = MatchStatus.FAILED
        item.error = e.message ?: context.getString(R.string.ml_music_library_unknown_error)
    }
}

/** "song.ttml" or "song.lrc" beside the audio file, by the kind of lyric text. */
private fun externalLyricFile(audioPath: String, content: String): File {
    val audio = File(audioPath)
    val ext = if (detectLyricFormat(content) == LyricExportFormat.TTML) "ttml" else "lrc"
    return File(audio.parentFile, "${audio.nameWithoutExtension}.$ext")
}

/**
 * Writes the lyrics of the successful items: embedded in the LYRICS tag (SUPPLEMENT, OVERWRITE), or
 * as a lyric file of the audio's name beside it (EXTERNAL). A failed write marks the item failed.
 */
suspend fun saveBatchLyricsMatches(context: Context, items: List<BatchLyricMatchItem>, mode: LyricMatchMode) = withContext(Dispatchers.IO) {
    for (item in items) {
        val content = item.lyricsContent
        if (item.matchStatus != MatchStatus.SUCCESS || content.isNullOrBlank()) continue
        val ok = if (mode == LyricMatchMode.EXTERNAL) {
            runCatching { externalLyricFile(item.audioFile.path, content).writeText(content) }.isSuccess
        } else {
            writeTag(item.audioFile.path, LYRICS_TAG, content)
        }
        if (!ok) {
            item.matchStatus = MatchStatus.FAILED
            item.error = context.getString(R.string.ml_music_library_unknown_error)
        }
    }
}

// ==================== Convert, export, embed ====================

enum class BatchLyricsTargetFormat(val format: LyricExportFormat, val extension: String, val labelRes: Int) {
    TTML(LyricExportFormat.TTML, "ttml", R.string.ml_music_library_ttml),
    LRC_WORD(LyricExportFormat.LRC_WORD, "lrc", R.string.ml_music_library_lrc_verbatim_lyrics),
    LRC_LINE(LyricExportFormat.LRC_LINE, "lrc", R.string.ml_music_library_line_lyrics)
}

/** Counts of a batch lyric operation. */
data class BatchLyricsOperationResult(val successCount: Int, val failedCount: Int)

/**
 * Export of the embedded lyrics to files named after each audio file, in [format]. Without
 * [includeTranslation] the translation lines are left out. [saveDirectory] null puts each file
 * beside its audio.
 */
data class BatchLyricsExternalExportConfig(
    val format: BatchLyricsTargetFormat = BatchLyricsTargetFormat.TTML,
    val includeTranslation: Boolean = true,
    val saveDirectory: String? = null
)

/** The tag a same-name TTML file is embedded into. */
enum class BatchLyricsEmbedTarget(val tag: String) {
    LYRICS(LYRICS_TAG),
    TTMLLYRIC(TTML_LYRICS_TAG)
}

data class BatchLyricsExternalTtmlEmbedConfig(
    val target: BatchLyricsEmbedTarget = BatchLyricsEmbedTarget.LYRICS,
    val deleteSourceTtml: Boolean = false
)

/** The "<audio name>.ttml" beside an audio file (any case of the extension), or null. */
fun resolveExternalTtmlFile(audioFile: AudioFile): File? {
    val audio = File(audioFile.path)
    val dir = audio.parentFile ?: return null
    File(dir, "${audio.nameWithoutExtension}.ttml").takeIf { it.isFile }?.let { return it }
    return dir.listFiles()?.firstOrNull {
        it.isFile && it.extension.equals("ttml", true) && it.nameWithoutExtension == audio.nameWithoutExtension
    }
}

private suspend fun runPerFile(
    files: List<AudioFile>,
    onProgress: (Int, Int) -> Unit,
    reportProgress: ((Int, Int) -> Unit, Int, Int) -> Unit,
    block: suspend (AudioFile) -> Boolean
): BatchLyricsOperationResult {
    var success = 0
    var failed = 0
    withContext(Dispatchers.Main) { onProgress(0, files.size) }
    files.forEachIndexed { index, audio ->
        val ok = withContext(Dispatchers.IO) {
            try { block(audio) } catch (e: Exception) { android.util.Log.e("BatchLyrics", "Failed on ${audio.path}", e); false }
        }
        if (ok) success++ else failed++
        withContext(Dispatchers.Main) { reportProgress(onProgress, index, files.size) }
    }
    return BatchLyricsOperationResult(success, failed)
}

/** Rewrites each file's embedded lyrics in the target format; files without lyrics count as failed. */
suspend fun performBatchLyricsFormatConversion(
    context: Context,
    selectedFiles: List<AudioFile>,
    targetFormat: BatchLyricsTargetFormat,
    onProgress: (Int, Int) -> Unit
): BatchLyricsOperationResult = runPerFile(selectedFiles, onProgress, ::reportFormatConversionProgress) { audio ->
    val lyrics = readTag(audio.path, LYRICS_TAG) ?: return@runPerFile false
    val converted = convertLyricsText(lyrics, targetFormat.format)
    converted.isNotBlank() && writeTag(audio.path, LYRICS_TAG, converted)
}

/** Writes each file's embedded lyrics to a lyric file; files without lyrics count as failed. */
suspend fun performBatchLyricsExternalExport(
    context: Context,
    selectedFiles: List<AudioFile>,
    config: BatchLyricsExternalExportConfig,
    onProgress: (Int, Int) -> Unit
): BatchLyricsOperationResult = runPerFile(selectedFiles, onProgress, ::reportExportProgress) { audio ->
    val lyrics = readTag(audio.path, LYRICS_TAG) ?: readTag(audio.path, TTML_LYRICS_TAG) ?: return@runPerFile false
    val parsed = parseLyricsContent(lyrics)
    if (parsed.lyricLines.isEmpty()) return@runPerFile false
    val lines = if (config.includeTranslation) parsed.lyricLines else parsed.lyricLines.map { it.copy(translation = "") }
    val text = serializeLyrics(lines, config.format.format, parsed.agents, parsed.metadata)
    val audioFile = File(audio.path)
    val dir = config.saveDirectory?.let { File(it) }
        ?: audioFile.parentFile
        ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    dir.mkdirs()
    File(dir, "${audioFile.nameWithoutExtension}.${config.format.extension}").writeText(text)
    true
}

/**
 * Embeds each audio's same-name TTML file into the configured tag, deleting the TTML afterwards
 * when asked; audios without one count as failed.
 */
suspend fun performBatchLyricsExternalTtmlEmbed(
    context: Context,
    targetAudios: List<AudioFile>,
    config: BatchLyricsExternalTtmlEmbedConfig,
    onProgress: (Int, Int) -> Unit
): BatchLyricsOperationResult = runPerFile(targetAudios, onProgress, ::reportTtmlEmbedProgress) { audio ->
    val ttml = resolveExternalTtmlFile(audio) ?: return@runPerFile false
    val content = ttml.readText()
    if (content.isBlank() || !writeTag(audio.path, config.target.tag, content)) return@runPerFile false
    if (config.deleteSourceTtml) ttml.delete()
    true
}
