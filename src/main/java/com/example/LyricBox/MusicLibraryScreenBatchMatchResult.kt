/*
 * Publishes a finished batch match to the screen by storing its result in Compose state and then
 * raising the flag that shows it.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * result is the value being published. It replaces any earlier result held in batchMatchResult.
 */
internal suspend fun musicLibraryScreenBatchMatchResult(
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
    trackSortWarmupKey: MutableState<String?>,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    batchMatchResult: MutableState<BatchMatchResult?>,
    showBatchMatchResult: MutableState<Boolean>
) {
    // Assigned before the flag is raised, so code that reacts to showBatchMatchResult finds the
    // new result already in place rather than a stale or null one.
    batchMatchResult.value = result
    // Set to true on every call, including when it is already true from an earlier result.
    showBatchMatchResult.value = true
}
