/*
 * Matches one audio file in a batch against online sources and fills in its tags from the best
 * result. The function first takes a permit from a shared semaphore. It then reads the file's
 * existing metadata and builds a search keyword from the tags or the file name. It queries each
 * configured source in turn and scores every result against the input title and artist. A result
 * scoring 0.8 or more is written to the item as field values and, optionally, a downloaded cover.
 * The finally block always returns the permit and updates the shared progress count under a mutex.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.BitmapFactory
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import java.io.File
import kotlin.io.nameWithoutExtension
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.Mutex

/**
 * Processes a single item and records the outcome in the item itself (status, error, matched data,
 * cover, score) rather than returning a value. The semaphore caps how many items match at once.
 * The two IntRef counters and the mutex are shared by all concurrent calls. isCancelled is checked
 * before acquiring, after acquiring and before reporting progress.
 */
internal suspend fun CoroutineScope.matchBatchItem(
    isCancelled: () -> Boolean,
    semaphore: Semaphore,
    item: BatchMatchItem,
    context: Context,
    progressMutex: Mutex,
    config: BatchMatchConfig,
    lyricsService: LyricsService,
    itunesCountry: String,
    itunesConvertToSimplified: Boolean,
    amCoverSize: Int,
    qmCoverSize: Int,
    neCoverSize: Int,
    client: OkHttpClient,
    successCount: Ref.IntRef,
    matchedCount: Ref.IntRef,
    onProgress: (current: Int, total: Int) -> Unit,
    total: Int,
    artistSeparator: String
) {
    // Returning here happens before the permit is taken, so no release and no progress update
    // follow.
    if (isCancelled()) return

    semaphore.acquire()

    try {
        // This return sits inside the try, so the finally block still releases the permit and
        // counts the item unless cancellation is still in effect.
        if (isCancelled()) return

        item.matchStatus = MatchStatus.MATCHING

        val metadata = loadItemMetadata(item.audioFile)
        item.originalData = metadata.originalData
        item.originalCoverBitmap = metadata.originalCoverBitmap
        item.originalCoverData = metadata.originalCoverData

        val fileName = File(item.audioFile.path).nameWithoutExtension

        // The cover counts as present if either the raw bytes or the decoded bitmap was loaded.
        // The SUPPLEMENT cover mode reads this flag later.
        val hasOriginalCover =
            item.originalCoverData != null || item.originalCoverBitmap != null
        item.hasOriginalCover = hasOriginalCover

        // Tags are used only when both title and artist are non-empty. For example, a title of
        // "Hello" with an empty artist falls through to parsing the file name. If parsing yields
        // no artist, the whole file name becomes the title and the artist is empty.
        val (title, artist) = if (item.audioFile.title.isNotEmpty() &&
            item.audioFile.artist.isNotEmpty()
        ) {
            item.audioFile.title to item.audioFile.artist
        } else {
            val parsed = parseFileName(fileName)
            if (parsed.second.isNotEmpty()) {
                parsed.first to parsed.second
            } else {
                fileName to ""
            }
        }

        // Joins title and artist with one space, for example "Yesterday" and "The Beatles" give
        // "Yesterday The Beatles". If both are empty, the bare file name is used instead.
        val searchKeyword = buildString {
            if (title.isNotEmpty()) append(title)
            if (artist.isNotEmpty()) {
                if (isNotEmpty()) append(" ")
                append(artist)
            }
        }.ifEmpty { fileName }

        // The item is skipped only when even the fallback file name is blank or whitespace.
        if (searchKeyword.isBlank()) {
            item.matchStatus = MatchStatus.SKIPPED
            item.error = context.getString(R.string.ml_music_library_no_valid_search_keyword)
        } else {
            val sources = config.sources
            var bestMatch: SongInfo? = null
            var bestScore = 0f
            var bestSource: Source? = null

            // Sources are tried in the configured order. A later source replaces the current best
            // only with a strictly higher score.
            for (source in sources) {
                try {
                    val searchResults = lyricsService.searchFromSource(
                        searchKeyword,
                        source,
                        itunesCountry,
                        itunesConvertToSimplified,
                        amCoverSize,
                        qmCoverSize,
                        neCoverSize
                    )

                    // Only results scoring above zero can become the best result
                    val topResult = searchResults
                        .mapNotNull { result ->
                            val resultTitle = result.title ?: ""
                            // The result's artist list is joined with "/" only for comparison, not
                            // for writing.
                            val resultArtist = result.artist.joinToString("/")
                            val normTitle = resultTitle.lowercase().trim()
                            val normArtist = resultArtist.lowercase().trim()
                            val normInputTitle = title.lowercase().trim()
                            val normInputArtist = artist.lowercase().trim()
                            val maxTitleScore = calculateMaxSimilarity(normInputTitle, normTitle)
                            // With no input artist, the artist part counts as a full 1.0, so the
                            // title alone decides the score. For example, a title similarity of
                            // 0.7 gives 0.7*0.7+0.3 = 0.79, just under the threshold.
                            val artistScore = if (normInputArtist.isNotEmpty()) {
                                calculateArtistSimilarity(normInputArtist, normArtist)
                            } else 1.0f
                            // The cross score compares input title with result artist and input
                            // artist with result title, so a result with the two fields swapped
                            // can still score high. It is 0 when there is no input artist.
                            val crossScore = if (normInputArtist.isNotEmpty()) {
                                val a = calculateMaxSimilarity(normInputTitle, normArtist)
                                val b = calculateArtistSimilarity(normInputArtist, normTitle)
                                (a * 0.7f + b * 0.3f)
                            } else 0f
                            val titleWeight = 0.7f
                            val artistWeight = 0.3f
                            val normalScore = maxTitleScore * titleWeight + artistScore * artistWeight
                            // For example, a title similarity of 0.9 and an artist similarity of
                            // 0.5 give 0.63+0.15 = 0.78. A cross score of 0.85 would win instead.
                            val finalScore = maxOf(normalScore, crossScore)
                            Pair(result, finalScore)
                        }
                        .filter { it.second > 0f }
                        .maxByOrNull { it.second }

                    if (topResult != null) {
                        val detail = lyricsService.getMusicDetail(
                            topResult.first,
                            itunesCountry,
                            itunesConvertToSimplified,
                            amCoverSize,
                            qmCoverSize,
                            neCoverSize
                        )
                        // A null detail discards this source's result even if it scored well.
                        if (detail != null && topResult.second > bestScore) {
                            bestMatch = detail
                            bestScore = topResult.second
                            bestSource = source
                        }
                    }

                    // The loop stops once any source reaches 0.8, so later sources are not
                    // queried.
                    if (bestScore >= 0.8f) break
                } catch (e: Exception) {
                    // A failure in search or detail lookup for one source is logged, and the loop
                    // moves on to the next source.
                    android.util.Log.w("BatchMatch", "Search failed for source $source: ${e.message}")
                }
            }

            if (bestMatch == null || bestSource == null) {
                item.matchStatus = MatchStatus.FAILED
                item.error = context.getString(R.string.ml_music_library_no_match_result)
            } else {
                item.similarityScore = bestScore

                // This same 0.8 value also ends the source loop early above.
                val threshold = 0.8f
                if (bestScore >= threshold) {
                    val matchedData = mutableMapOf<String, String>()
                    // Only enabled fields are considered. OVERWRITE always writes, while
                    // SUPPLEMENT writes only when the file's original value is missing or blank.
                    // Keys not listed below, such as "cover", add nothing to matchedData.
                    for (field in config.fields.filter { it.enabled }) {
                        val shouldWrite = when (field.mode) {
                            FieldMatchMode.OVERWRITE -> true
                            FieldMatchMode.SUPPLEMENT -> {
                                val originalValue = item.originalData[field.key]
                                originalValue.isNullOrBlank()
                            }
                        }
                        if (shouldWrite) {
                            when (field.key) {
                                "title" -> if (!bestMatch.title.isNullOrEmpty()) {
                                    matchedData["title"] = bestMatch.title ?: ""
                                }
                                "artist" -> if (bestMatch.artist.isNotEmpty()) {
                                    // Unlike the scoring step, the stored artist string uses the
                                    // configurable separator.
                                    matchedData["artist"] = bestMatch.artist.joinToString(artistSeparator)
                                }
                                "album" -> if (!bestMatch.album.isNullOrEmpty()) {
                                    matchedData["album"] = bestMatch.album ?: ""
                                }
                                "albumArtist" -> if (!bestMatch.albumArtist.isNullOrEmpty()) {
                                    matchedData["albumArtist"] = bestMatch.albumArtist ?: ""
                                }
                                "year" -> if (!bestMatch.year.isNullOrEmpty()) {
                                    matchedData["year"] = bestMatch.year ?: ""
                                }
                                "genre" -> if (!bestMatch.genre.isNullOrEmpty()) {
                                    matchedData["genre"] = bestMatch.genre ?: ""
                                }
                                "trackNumber" -> if (!bestMatch.trackNumber.isNullOrEmpty()) {
                                    matchedData["trackNumber"] = bestMatch.trackNumber ?: ""
                                }
                                "discNumber" -> if (!bestMatch.discNumber.isNullOrEmpty()) {
                                    matchedData["discNumber"] = bestMatch.discNumber ?: ""
                                }
                                "composer" -> if (!bestMatch.composer.isNullOrEmpty()) {
                                    matchedData["composer"] = bestMatch.composer ?: ""
                                }
                                "lyricist" -> if (!bestMatch.lyricist.isNullOrEmpty()) {
                                    matchedData["lyricist"] = bestMatch.lyricist ?: ""
                                }
                                "comment" -> if (!bestMatch.comment.isNullOrEmpty()) {
                                    matchedData["comment"] = bestMatch.comment ?: ""
                                }
                                "copyrightInfo" -> if (!bestMatch.copyright.isNullOrEmpty()) {
                                    matchedData["copyrightInfo"] = bestMatch.copyright ?: ""
                                }
                            }
                        }
                    }
                    // Empty values from the match are never stored, so a key can be absent even
                    // when its field is enabled.
                    item.matchedData = matchedData

                    item.matchStatus = MatchStatus.SUCCESS
                    item.matchSource = bestSource
                    // The cover is configured as an ordinary field with key "cover" but is handled
                    // as an image download rather than text.
                    val coverField = config.fields.find { it.key == "cover" }
                    if (coverField != null && coverField.enabled) {
                        val shouldDownloadCover = when (coverField.mode) {
                            FieldMatchMode.OVERWRITE -> true
                            FieldMatchMode.SUPPLEMENT -> !item.hasOriginalCover
                        }
                        if (shouldDownloadCover) {
                            try {
                                val coverUrl = bestMatch.coverUrl
                                if (!coverUrl.isNullOrEmpty()) {
                                    val request = Request.Builder().url(coverUrl).build()
                                    // This is a blocking HTTP call on the current dispatcher. use
                                    // closes the response whether or not decoding succeeds.
                                    client.newCall(request).execute().use { response ->
                                        val bytes = response.body?.bytes()
                                        if (bytes != null) {
                                            // A null body or undecodable bytes leave coverBitmap
                                            // unset without affecting the match status.
                                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                            if (bitmap != null) {
                                                item.coverBitmap = scaleBitmap(bitmap)
                                                // The decoded bitmap is recycled only if scaleBitmap
                                                // returned a different instance, so a bitmap that is
                                                // still stored on the item is never freed.
                                                if (bitmap != item.coverBitmap) {
                                                    bitmap.recycle()
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A failed cover download does not fail the match
                            }
                        }
                    }
                    // Only items at or above the threshold reach this count. Items with low scores
                    // or no result do not.
                    successCount.element++
                } else {
                    item.matchStatus = MatchStatus.FAILED
                    // The score is passed as a percentage float and the threshold as an int. For
                    // example, a score of 0.65 yields 65.0 against 80.
                    item.error = context.getString(
                        R.string.ml_music_library_similarity_too_low_with_threshold,
                        bestScore * 100,
                        (threshold * 100).toInt()
                    )
                }
            }
        }
    } catch (e: Exception) {
        item.matchStatus = MatchStatus.FAILED
        // The exception's own message is preferred, with a localized generic text as the fallback.
        item.error = e.message ?: context.getString(R.string.ml_music_library_unknown_error)
        android.util.Log.e("BatchMatch", "Error matching ${item.audioFile.displayTitle}", e)
    } finally {
        // The original cover data is dropped on every path after the permit is taken, so cover
        // memory is not held across the batch.
        item.originalCoverBitmap = null
        item.originalCoverData = null
        semaphore.release()

        if (!isCancelled()) {
            // Items run concurrently, so the increment of the shared count is serialized through
            // the mutex.
            progressMutex.lock()
            try {
                matchedCount.element++
            } finally {
                progressMutex.unlock(null)
            }
            // The callback is switched to the main thread, which allows it to update UI state.
            withContext(Dispatchers.Main) {
                onProgress(matchedCount.element, total)
            }
        }

        // A garbage collection is requested whenever the shared completed count is a multiple of
        // ten.
        if (matchedCount.element % 10 == 0) {
            System.gc()
        }
    }
}
