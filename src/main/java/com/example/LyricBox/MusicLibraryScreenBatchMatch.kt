package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a batch match over selectedFiles and connects its callbacks to Compose state. The remaining
 * parameters are passed unchanged to the result handler.
 */
internal suspend fun musicLibraryScreenBatchMatch(
    context: Context,
    selectedFiles: List<AudioFile>,
    config: BatchMatchConfig,
    isCancelled: MutableState<Boolean>,
    batchMatchProgress: MutableState<Pair<Int, Int>>,
    scope: CoroutineScope,
    isBatchMatching: MutableState<Boolean>,
    allAudioFiles: SnapshotStateList<AudioFile>,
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
    // Progress is reported as a (current, total) pair. The cancellation lambda reads isCancelled
    // on every call, so a flag set mid-run is seen at the next check, not only at the start.
    performBatchMatch(
        context,
        selectedFiles,
        config,
        { isCancelled.value },
        { current, total ->
            batchMatchProgress.value = current to total
        },
        { result ->
            isBatchMatching.value = false
            // Results are only applied when the run was not cancelled
            if (!isCancelled.value) {
                // isBatchMatching is cleared above even for a cancelled run. The suspend handler
                // runs in a new coroutine on scope, so this function may return before the result
                // is published.
                scope.launch {
                    // Named arguments keep the many same-typed state parameters from being passed
                    // in the wrong order.
                    musicLibraryScreenBatchMatchResult(
                        context = context,
                        result = result,
                        config = config,
                        allAudioFiles = allAudioFiles,
                        scope = scope,
                        displayUpdateVersion = displayUpdateVersion,
                        displayUpdateJob = displayUpdateJob,
                        isUpdatingDisplayList = isUpdatingDisplayList,
                        favoritePaths = favoritePaths,
                        sortType = sortType,
                        sortOrder = sortOrder,
                        displayAudioFiles = displayAudioFiles,
                        searchQuery = searchQuery,
                        lyricSearchIndex = lyricSearchIndex,
                        commentSearchIndex = commentSearchIndex,
                        albumTrackSortCache = albumTrackSortCache,
                        artistSplitWhitelist = artistSplitWhitelist,
                        featuringKeywords = featuringKeywords,
                        searchArtistResults = searchArtistResults,
                        searchAlbumResults = searchAlbumResults,
                        trackSortWarmupJob = trackSortWarmupJob,
                        trackSortWarmupKey = trackSortWarmupKey,
                        hasCompletedInitialDisplayBuild = hasCompletedInitialDisplayBuild,
                        completedSearchResultVersion = completedSearchResultVersion,
                        batchMatchResult = batchMatchResult,
                        showBatchMatchResult = showBatchMatchResult
                    )
                }
            }
        }
    )
}
