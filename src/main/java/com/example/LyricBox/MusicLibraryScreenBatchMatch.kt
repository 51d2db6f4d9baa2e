/*
 * Runs a batch match over the selected files by handing them to performBatchMatch along with three
 * callbacks built from Compose state: a cancellation check, a progress writer and a completion
 * handler. The completion callback forwards the whole screen state plus the match result to
 * onBatchMatchComplete. All handling after the match, such as display updates and showing the
 * result, therefore happens there rather than here.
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
 * Suspends for as long as performBatchMatch does. Every parameter after config is screen state
 * that is only passed on to the callbacks below.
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
    // The cancellation check is a lambda, so each call re-evaluates isCancelledState and can see a
    // cancel requested after the match began. Progress arrives as a current and total count, which
    // updateBatchMatchProgress writes into batchMatchProgress. The result callback appends its
    // result as the last argument to onBatchMatchComplete.
    performBatchMatch(
        context,
        selectedFiles,
        config,
        { isCancelledState(isCancelled) },
        { current, total -> updateBatchMatchProgress(batchMatchProgress, current, total) },
        { result ->
            onBatchMatchComplete(
                scope, isBatchMatching, isCancelled, context, config, allAudioFiles, displayUpdateVersion,
                displayUpdateJob, isUpdatingDisplayList, favoritePaths, sortType, sortOrder, displayAudioFiles,
                searchQuery, lyricSearchIndex, commentSearchIndex, albumTrackSortCache, artistSplitWhitelist,
                featuringKeywords, searchArtistResults, searchAlbumResults, trackSortWarmupJob, trackSortWarmupKey,
                hasCompletedInitialDisplayBuild, completedSearchResultVersion, batchMatchResult, showBatchMatchResult, result
            )
        }
    )
}
