/*
 * Saves lyric timing sessions as TTML files in a private `lyric_timing_cache` directory and lists
 * them in an `index.json` file. The full editor state is stored inside each TTML file as base64
 * JSON. `save` builds the TTML, embeds the payload and hashes the result, then skips the write if
 * the content is unchanged. Otherwise it writes through a temp file, updates the record with the
 * same song key and prunes the index. `loadRecords` and `loadCache` read the index, drop entries
 * whose files vanished and refresh `audioExists`, and `loadCache` decodes the embedded payload
 * back into lyric lines and metadata. The public methods are `@Synchronized` on the object, so
 * their index read-modify-write sequences do not interleave within one process. The extension
 * functions at the end map domain types to their serializable cache forms.
 */
package com.example.LyricBox

import android.content.Context
import android.util.Base64
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.Json

object LyricTimingCacheStore {
    private const val CACHE_DIR_NAME = "lyric_timing_cache"
    private const val CACHE_PAYLOAD_TAG = "amll:timingCachePayload"
    private const val CACHE_PAYLOAD_VERSION = 1
    private const val INDEX_FILE_NAME = "index.json"
    /**
     * Upper bound on index entries kept by `pruneRecords`; the files of older entries are deleted.
     */
    private const val MAX_RECORDS = 10

    /**
     * `ignoreUnknownKeys` lets an index or payload with extra fields still decode, and
     * `encodeDefaults` writes default-valued fields so the stored JSON is complete.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
    }

    /**
     * Returns records newest `updatedAt` first. With `cleanupBrokenFiles` true, records whose
     * cache file is missing are dropped and the index is rewritten even if nothing changed. With
     * false, they stay in the list unchanged and nothing is written.
     */
    @Synchronized
    fun loadRecords(
        context: Context,
        cleanupBrokenFiles: Boolean = true
    ): List<LyricTimingCacheRecord> {
        val cacheDir = ensureCacheDir(context)
        val index = readIndex(cacheDir)
        val records = index.records.mapNotNull { record ->
            val cacheFile = File(record.cacheFilePath)
            if (!cacheFile.exists()) {
                /**
                 * A missing-file record kept here keeps its stored `audioExists` value, which is
                 * not recomputed.
                 */
                if (cleanupBrokenFiles) null else record
            } else {
                // `audioExists` is recomputed on each load because the audio file can be moved or
                // deleted after the record was saved.
                record.copy(
                    audioExists = record.audioPath.isNotBlank() && File(record.audioPath).exists()
                )
            }
        }.sortedByDescending { it.updatedAt }

        if (cleanupBrokenFiles) {
            writeIndex(cacheDir, LyricTimingCacheIndex(records))
        }

        return records
    }

    /**
     * Returns null for a blank id, an id not in the index, or a record whose cache file no longer
     * exists.
     */
    @Synchronized
    fun loadCache(context: Context, cacheId: String): LyricTimingCacheLoadResult? {
        if (cacheId.isBlank()) return null
        val appContext = context.applicationContext
        val cacheDir = ensureCacheDir(appContext)
        val record = readIndex(cacheDir).records.firstOrNull { it.cacheId == cacheId } ?: return null
        val cacheFile = File(record.cacheFilePath)
        if (!cacheFile.exists()) {
            // The cache file is gone, so drop its entry from the index.
            writeIndex(cacheDir, LyricTimingCacheIndex(readIndex(cacheDir).records.filterNot { it.cacheId == cacheId }))
            return null
        }

        val content = cacheFile.readText(Charsets.UTF_8)
        // The payload is null when the tag is absent or cannot be decoded. The result then still
        // carries the raw TTML text, with empty lines and agents, `mediaStoreId` -1, zero indices
        // and position, and format 3.
        val payload = extractTimingCachePayload(content)
        // Structured payload metadata wins. Otherwise an empty metadata object is merged with the
        // legacy creators list, and creators come from its songwriters, falling back to the
        // payload's creators list.
        val metadata = payload?.metadata?.toTimingTtmlMetadata()
            ?: TimingTtmlMetadata().mergeLegacySongwriters(payload?.creators.orEmpty())
        val resolvedCreators = metadata.songwriterValues().takeIf { it.isNotEmpty() }
            ?: payload?.creators.orEmpty()
        return LyricTimingCacheLoadResult(
            record = record.copy(
                audioExists = record.audioPath.isNotBlank() && File(record.audioPath).exists()
            ),
            ttmlContent = content,
            lyricLines = payload?.lyricLines.orEmpty().map { it.toLyricLine() },
            creators = resolvedCreators,
            metadata = metadata,
            agents = payload?.agents.orEmpty().map { it.toLyricAgentInfo() },
            mediaStoreId = payload?.mediaStoreId ?: -1L,
            selectedLineIndex = payload?.selectedLineIndex ?: 0,
            selectedWordIndex = payload?.selectedWordIndex ?: 0,
            playbackPositionMs = payload?.playbackPositionMs ?: 0L,
            originalLyricFormat = payload?.originalLyricFormat ?: 3
        )
    }

    /**
     * Returns null and writes nothing when there are no lyric lines. A record with the same song
     * key keeps its `cacheId`, `createdAt` and file.
     */
    @Synchronized
    fun save(context: Context, request: LyricTimingCacheSaveRequest): LyricTimingCacheRecord? {
        if (request.lyricLines.isEmpty()) return null
        val appContext = context.applicationContext
        val cacheDir = ensureCacheDir(appContext)
        val now = System.currentTimeMillis()
        val index = readIndex(cacheDir)
        val records = index.records.toMutableList()
        val songKey = buildSongKey(request, now)
        val sameAudioIndex = records.indexOfFirst { it.songKey == songKey }
        val existing = records.getOrNull(sameAudioIndex)
        val cacheId = existing?.cacheId ?: UUID.randomUUID().toString()
        val createdAt = existing?.createdAt ?: now
        // Using `createdAt` rather than `now` keeps a timestamp-based display name stable across
        // later saves of the same song.
        val displayName = buildDisplayName(request.songTitle, request.artist, createdAt)
        // Reuse the existing file only if it still lives in the cache directory.
        val cacheFile = existing?.cacheFilePath
            ?.let(::File)
            ?.takeIf { it.parentFile?.absolutePath == cacheDir.absolutePath }
            ?: buildUniqueCacheFile(cacheDir, displayName, cacheId)
        val ttml = buildTtmlContent(
            lyricLines = request.lyricLines,
            creators = request.creators,
            agents = request.agents,
            metadata = request.metadata
        )
        val payload = LyricTimingCachePayload(
            songTitle = request.songTitle,
            artist = request.artist,
            audioPath = request.audioPath,
            mediaStoreId = request.mediaStoreId,
            duration = request.duration,
            originalLyricFormat = request.originalLyricFormat,
            lyricLines = request.lyricLines.map { it.toCacheLine() },
            creators = request.creators,
            metadata = request.metadata.toCacheMetadata(),
            agents = request.agents.map { it.toCacheAgent() },
            selectedLineIndex = request.selectedLineIndex,
            selectedWordIndex = request.selectedWordIndex,
            playbackPositionMs = request.playbackPositionMs
        )
        val fileContent = embedTimingCachePayload(ttml, payload)
        // The hash covers the whole file, including selection indices and playback position, so
        // changing any of them forces a rewrite.
        val contentHash = fileContent.sha256()
        val audioExists = request.audioPath.isNotBlank() && File(request.audioPath).exists()
        // Unchanged content returns the stored record without touching the file, `updatedAt` or
        // the index.
        if (existing != null && existing.contentHash == contentHash) {
            return existing.copy(audioExists = audioExists)
        }

        cacheDir.mkdirs()
        // Write to a temp file first, then move it into place.
        val tempFile = File(cacheDir, "${cacheFile.name}.tmp")
        tempFile.writeText(fileContent, Charsets.UTF_8)
        // The target is deleted first because `File.renameTo` does not reliably replace an
        // existing file. If the rename still fails, the temp file is copied over and removed.
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        if (!tempFile.renameTo(cacheFile)) {
            tempFile.copyTo(cacheFile, overwrite = true)
            tempFile.delete()
        }

        val record = LyricTimingCacheRecord(
            cacheId = cacheId,
            displayName = displayName,
            songTitle = request.songTitle,
            artist = request.artist,
            audioPath = request.audioPath,
            songKey = songKey,
            cacheFilePath = cacheFile.absolutePath,
            updatedAt = now,
            createdAt = createdAt,
            duration = request.duration,
            lyricFormat = "TTML",
            audioExists = audioExists,
            contentHash = contentHash
        )

        // Replacing in place keeps one record per song key; otherwise the new record is appended.
        if (sameAudioIndex >= 0) {
            records[sameAudioIndex] = record
        } else {
            records.add(record)
        }

        // Passing the current id keeps its file from being deleted even if it falls outside the
        // kept set.
        val prunedRecords = pruneRecords(records, cacheId)
        writeIndex(cacheDir, LyricTimingCacheIndex(prunedRecords))
        return record
    }

    private fun ensureCacheDir(context: Context): File {
        val dir = File(context.filesDir, CACHE_DIR_NAME)
        dir.mkdirs()
        return dir
    }

    /**
     * A missing or unparsable index yields an empty index, so the next write replaces a corrupt
     * `index.json`.
     */
    private fun readIndex(cacheDir: File): LyricTimingCacheIndex {
        val indexFile = File(cacheDir, INDEX_FILE_NAME)
        if (!indexFile.exists()) return LyricTimingCacheIndex()
        return runCatching {
            json.decodeFromString(
                LyricTimingCacheIndex.serializer(),
                indexFile.readText(Charsets.UTF_8)
            )
        }.getOrDefault(LyricTimingCacheIndex())
    }

    private fun writeIndex(cacheDir: File, index: LyricTimingCacheIndex) {
        val indexFile = File(cacheDir, INDEX_FILE_NAME)
        indexFile.writeText(
            json.encodeToString(LyricTimingCacheIndex.serializer(), index),
            Charsets.UTF_8
        )
    }

    // Keeps the newest MAX_RECORDS entries and deletes the files of the others, except keepId.
    private fun pruneRecords(
        records: List<LyricTimingCacheRecord>,
        keepId: String
    ): List<LyricTimingCacheRecord> {
        // Only records whose file exists are considered. `distinctBy` keeps the first occurrence
        // of each id in list order, before sorting.
        val existingRecords = records
            .filter { File(it.cacheFilePath).exists() }
            .distinctBy { it.cacheId }
            .sortedByDescending { it.updatedAt }
        val keptRecords = existingRecords.take(MAX_RECORDS)
        val keptIds = keptRecords.map { it.cacheId }.toSet()
        // Example: with 12 records, the 10 newest are kept and the files of the 2 oldest are
        // deleted, unless one is `keepId`. Delete failures are ignored.
        existingRecords
            .filterNot { keptIds.contains(it.cacheId) || it.cacheId == keepId }
            .forEach { record ->
                runCatching { File(record.cacheFilePath).delete() }
            }
        return keptRecords
    }

    /**
     * Example: "Song - Artist.ttml" is used if free. Otherwise the first 8 characters of the cache
     * id are appended, as in "Song - Artist-<first 8 id chars>.ttml".
     */
    private fun buildUniqueCacheFile(cacheDir: File, displayName: String, cacheId: String): File {
        // A name that is blank after sanitizing falls back to the current time.
        val safeName = sanitizeFileName(displayName).ifBlank { formatCacheTime(System.currentTimeMillis()) }
        val candidate = File(cacheDir, "$safeName.ttml")
        if (!candidate.exists()) return candidate
        return File(cacheDir, "$safeName-${cacheId.take(8)}.ttml")
    }

    private fun buildDisplayName(title: String, artist: String, createdAt: Long): String {
        val cleanTitle = title.trim()
        val cleanArtist = artist.trim()
        return when {
            cleanTitle.isNotEmpty() && cleanArtist.isNotEmpty() -> "$cleanTitle - $cleanArtist"
            cleanTitle.isNotEmpty() -> cleanTitle
            cleanArtist.isNotEmpty() -> cleanArtist
            else -> formatCacheTime(createdAt)
        }
    }

    /**
     * Priority is trimmed audio path, then lowercased title and artist, then the active cache id,
     * then a per-call timestamp. Example: title " Hello " with an empty artist and no audio gives
     * "metadata:hello::". A "session:" key is new on each call, so such saves normally add a
     * record.
     */
    private fun buildSongKey(request: LyricTimingCacheSaveRequest, now: Long): String {
        val audioPath = request.audioPath.trim()
        if (audioPath.isNotEmpty()) {
            return "audio:$audioPath"
        }

        val title = request.songTitle.trim()
        val artist = request.artist.trim()
        if (title.isNotEmpty() || artist.isNotEmpty()) {
            return "metadata:${title.lowercase()}::${artist.lowercase()}"
        }

        val activeCacheId = request.activeCacheId?.takeIf { it.isNotBlank() }
        if (activeCacheId != null) {
            return "cache:$activeCacheId"
        }

        return "session:$now"
    }

    /**
     * Replaces `\ / : * ? " < > |` and control characters with underscores, collapses whitespace
     * runs to one space, trims, and caps the name at 120 characters.
     */
    private fun sanitizeFileName(value: String): String {
        return value
            .replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
            .replace(Regex("\\s+"), " ")
            .trim()
            .take(120)
    }

    private fun formatCacheTime(timeMs: Long): String {
        // Time fields are separated by hyphens, so the result has no colon that `sanitizeFileName`
        // would replace.
        val format = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
        return format.format(Date(timeMs))
    }

    /**
     * Produces 64 lowercase hex characters, two per digest byte.
     */
    private fun String.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    // Stores the payload as base64 JSON inside the TTML metadata block.
    private fun embedTimingCachePayload(ttml: String, payload: LyricTimingCachePayload): String {
        val payloadJson = json.encodeToString(LyricTimingCachePayload.serializer(), payload)
            .encodeToByteArray()
        val encoded = Base64.encodeToString(payloadJson, Base64.NO_WRAP)
        // `NO_WRAP` keeps the base64 text on one line inside the element. `appendLine` ends the
        // element with a newline, so the following closing tag starts on its own line.
        val payloadElement = buildString {
            append("      <")
            append(CACHE_PAYLOAD_TAG)
            append(" version=\"")
            append(CACHE_PAYLOAD_VERSION)
            append("\" encoding=\"base64-json\">")
            append(encoded)
            append("</")
            append(CACHE_PAYLOAD_TAG)
            appendLine(">")
        }

        // `String.replace` inserts before every `</metadata>` occurrence. If there is none, a new
        // metadata block goes before `</head>`; if `</head>` is also absent, the element is
        // appended to the end.
        return when {
            ttml.contains("</metadata>") -> ttml.replace(
                "</metadata>",
                "$payloadElement    </metadata>"
            )
            ttml.contains("</head>") -> ttml.replace(
                "</head>",
                "    <metadata>\n$payloadElement    </metadata>\n  </head>"
            )
            else -> "$ttml\n$payloadElement"
        }
    }

    /**
     * The non-greedy pattern takes the first payload element. `Base64.DEFAULT` also decodes the
     * `NO_WRAP` output, and any decoding or parsing failure returns null.
     */
    private fun extractTimingCachePayload(ttmlContent: String): LyricTimingCachePayload? {
        val tagPattern = Regex(
            pattern = "<$CACHE_PAYLOAD_TAG\\b[^>]*>(.*?)</$CACHE_PAYLOAD_TAG>",
            option = RegexOption.DOT_MATCHES_ALL
        )
        val encoded = tagPattern.find(ttmlContent)
            ?.groupValues
            ?.getOrNull(1)
            ?.trim()
            .orEmpty()
        if (encoded.isBlank()) return null
        return runCatching {
            val payloadJson = String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
            json.decodeFromString(LyricTimingCachePayload.serializer(), payloadJson)
        }.getOrNull()
    }
}

/**
 * The agent type is stored by its enum name.
 */
internal fun LyricAgentInfo.toCacheAgent() = LyricTimingCacheAgent(
    id = id,
    type = type.name,
    name = name
)

/**
 * Each time unit is converted with `toCacheUnit`, and the agent type is stored by enum name.
 */
internal fun LyricLine.toCacheLine() = LyricTimingCacheLine(
    timeUnits = timeUnits.map { it.toCacheUnit() },
    translation = translation,
    agentType = agentType.name,
    lineKey = lineKey,
    agentId = agentId
)

private fun LyricTimeUnit.toCacheUnit() = LyricTimingCacheUnit(
    text = text,
    startTime = startTime,
    endTime = endTime,
    transliteration = transliteration,
    charTransliterations = charTransliterations
)

/**
 * iTunes timing is stored as its raw value, and entries are copied as plain key/value pairs.
 */
internal fun TimingTtmlMetadata.toCacheMetadata() = LyricTimingCacheMetadata(
    xmlLang = xmlLang,
    itunesTiming = itunesTiming.rawValue,
    entries = entries.map {
        LyricTimingCacheMetadataEntry(key = it.key, value = it.value)
    }
)
