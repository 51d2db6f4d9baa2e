/*
 * Computes, for one query, the tracks to display plus artist and album results, all from snapshots
 * passed in at construction. An invocation first picks the matching tracks by the kind of query,
 * then orders them, then builds artist and album results from the whole unfiltered track list. All
 * three lists are returned together as a Triple.
 */
package com.example.LyricBox

import java.util.Locale
import kotlin.comparisons.compareBy
import kotlinx.coroutines.CoroutineScope

/**
 * As a suspend function of CoroutineScope, an instance can be handed to any runner of such
 * functions; every input arrives as a constructor value.
 */
internal class DisplayFilesUpdate(
    private val querySnapshot: String,
    private val allAudioSnapshot: List<AudioFile>,
    private val sortTypeSnapshot: SortType,
    private val sortOrderSnapshot: SortOrder,
    private val favoriteSnapshot: Set<String>,
    private val lyricSearchIndexSnapshot: Map<String, LyricSearchIndexEntry>,
    private val commentSearchIndexSnapshot: Map<String, CommentSearchIndexEntry>,
    private val albumTrackSortCache: Map<String, Int?>,
    private val artistSplitWhitelist: List<String>,
    private val featuringKeywords: List<String>
) : suspend (CoroutineScope) -> Triple<List<AudioFile>, List<ArtistInfo>, List<ArtistAlbumInfo>> {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ): Triple<List<AudioFile>, List<ArtistInfo>, List<ArtistAlbumInfo>> {
        // Trimming makes padded and unpadded queries behave the same and lets the prefix checks
        // below match at the start.
        val normalizedQuery = querySnapshot.trim()
        val baseFiltered = when {
            normalizedQuery.isEmpty() -> allAudioSnapshot
            // The favorites prefix keeps only tracks whose path is in the favorites set. Any text
            // after the prefix narrows them with the normal library search, so the prefix alone
            // returns every favorite.
            normalizedQuery.startsWith("#收藏歌曲") -> {
                val collectedOnly = allAudioSnapshot.filter { it.path in favoriteSnapshot }
                val keyword = normalizedQuery.removePrefix("#收藏歌曲").trim()
                if (keyword.isNotBlank()) {
                    collectedOnly.filter { audio ->
                        audioMatchesLibrarySearch(
                            audio = audio,
                            normalizedQuery = keyword,
                            index = lyricSearchIndexSnapshot[audio.path],
                            commentIndex = commentSearchIndexSnapshot[audio.path]
                        )
                    }
                } else {
                    collectedOnly
                }
            }
            isAlbumSearchQuery(normalizedQuery) -> {
                // Both the full-width and the ASCII colon form of the album prefix are stripped.
                val targetAlbum = normalizedQuery
                    .removePrefix("#专辑：")
                    .removePrefix("#专辑:")
                    .trim()
                // A bare album prefix yields no tracks, not the whole library.
                if (targetAlbum.isBlank()) {
                    emptyList()
                } else {
                    // contains is a case-sensitive substring test, so a partial album name matches
                    // every album that includes it.
                    allAudioSnapshot
                        .filter { audio ->
                            audio.displayAlbum.contains(targetAlbum)
                        }
                        .sortedWith(
                            // 按专辑曲目号排序；曲目号相同时再按标题排序。
                            compareBy<AudioFile> { audio ->
                                resolveTrackSortValue(albumTrackSortCache, audio)
                            }
                            .thenBy { audio -> buildFileNameSortKey(audio.displayTitle) }
                            .thenBy { audio -> audio.displayTitle.lowercase(Locale.ROOT) }
                        )
                }
            }
            else -> allAudioSnapshot.filter { audio ->
                audioMatchesLibrarySearch(
                    audio = audio,
                    normalizedQuery = normalizedQuery,
                    index = lyricSearchIndexSnapshot[audio.path],
                    commentIndex = commentSearchIndexSnapshot[audio.path]
                )
            }
        }
        // Album results keep their track-number order, while every other branch is re-sorted here.
        val sortedForDisplay = if (!isAlbumSearchQuery(normalizedQuery)) {
            val effectiveKeyword = effectiveMetadataSearchKeyword(normalizedQuery)
            // Without a keyword, the tracks get a plain metadata sort on a mutable copy, using the
            // chosen sort type and order.
            if (effectiveKeyword.isNullOrBlank()) {
                baseFiltered.toMutableList().apply { sortAudioFiles(this, sortTypeSnapshot, sortOrderSnapshot) }
            } else {
                val metadataComparator = buildAudioSortComparator(sortTypeSnapshot, sortOrderSnapshot)
                fun relevanceOf(file: AudioFile) = buildMusicLibrarySearchRelevance(
                    audio = file,
                    normalizedQuery = effectiveKeyword,
                    index = lyricSearchIndexSnapshot[file.path],
                    commentIndex = commentSearchIndexSnapshot[file.path]
                )
                // Lower category ranks first, then lower matchIndex, and ties fall through to the
                // metadata sort. For example, category 0 with index 5 precedes category 1 with
                // index 0. Files with no relevance get Int.MAX_VALUE and sink to the end.
                baseFiltered.sortedWith(
                    compareBy<AudioFile> { file ->
                        relevanceOf(file)?.category ?: Int.MAX_VALUE
                    }.thenBy { file ->
                        relevanceOf(file)?.matchIndex ?: Int.MAX_VALUE
                    }.then(metadataComparator)
                )
            }
        } else {
            baseFiltered
        }
        // Artist and album results use the full snapshot and the untrimmed query, so the track
        // filtering above does not shape them.
        val artistResults = buildFilteredArtistResults(
            artistSplitWhitelist = artistSplitWhitelist,
            featuringKeywords = featuringKeywords,
            audios = allAudioSnapshot,
            favorites = favoriteSnapshot,
            query = querySnapshot
        )
        val albumResults = buildFilteredAlbumResults(
            audios = allAudioSnapshot,
            favorites = favoriteSnapshot,
            query = querySnapshot
        )
        return Triple(sortedForDisplay, artistResults, albumResults)
    }
}
