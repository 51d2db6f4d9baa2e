/*
 * Saves a finished batch match and brings the library and its views up to date. Every result item
 * is handed to saveAllBatchMatches. Then, for each successfully matched item, the matching entry
 * in allAudioFiles is refreshed. The whole list is written to the cache once, and the displayed
 * list is rebuilt from the current search and sort state. Only after all of this is the result
 * published and its view switched on.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun batchMatchSaveStep(
    context: Context,
    result: BatchMatchResult,
    config: BatchMatchConfig,
    allAudioFiles: SnapshotStateList<AudioFile>,
    scope: CoroutineScope,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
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
    trackSortWarmupKey: MutableState<String>,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    batchMatchResult: MutableState<BatchMatchResult?>,
    showBatchMatchResult: MutableState<Boolean>
) {
    // This gets every item, including failed ones; the filter below limits only which entries are
    // refreshed in memory.
    saveAllBatchMatches(context, result.items, config)
    // An item needs both SUCCESS status and non-empty matchedData. For example, 10 items with 7
    // SUCCESS, one of them with empty matchedData, refresh 6 entries.
    val successfulItems = result.items
        .filter { it.matchStatus == MatchStatus.SUCCESS && it.matchedData.isNotEmpty() }
    successfulItems.forEach { item ->
        refreshAudioFileMetadata(context, item.path, allAudioFiles)
    }
    // The cache is written once, after the loop, so it holds every refreshed entry.
    saveCachedAudioFiles(context, allAudioFiles)
    updateDisplayFiles(
        scope,
        displayUpdateVersion,
        displayUpdateJob,
        isUpdatingDisplayList,
        allAudioFiles,
        favoritePaths,
        sortType,
        sortOrder,
        displayAudioFiles,
        searchQuery,
        lyricSearchIndex,
        commentSearchIndex,
        albumTrackSortCache,
        artistSplitWhitelist,
        featuringKeywords,
        searchArtistResults,
        searchAlbumResults,
        trackSortWarmupJob,
        trackSortWarmupKey,
        context,
        hasCompletedInitialDisplayBuild,
        completedSearchResultVersion
    )
    // The result is assigned before the flag is raised, so it is already in place when
    // showBatchMatchResult turns true.
    batchMatchResult.value = result
    showBatchMatchResult.value = true
}
