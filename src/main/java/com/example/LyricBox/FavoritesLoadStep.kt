/*
 * Reloads the favorite paths from LocalPlaylistStore and applies them through
 * favoritesRefreshStep. The read runs on the caller's dispatcher, and only the state update is
 * moved onto the main dispatcher. Every piece of display and search state is passed through
 * unchanged, so the refresh rebuilds the list with the caller's current sort, query and indexes.
 * Because withContext suspends until its block ends, this function returns only after the
 * favorites are replaced, the display update has been started and the playlist signal has been
 * bumped.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun favoritesLoadStep(
    context: Context,
    favoritePaths: SnapshotStateSet<String>,
    scope: CoroutineScope,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
    allAudioFiles: SnapshotStateList<AudioFile>,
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
    internalPlaylistRefreshSignal: MutableIntState
) {
    // The load happens before the switch to Dispatchers.Main, so it runs on whatever dispatcher
    // the caller uses rather than on the main thread.
    val updatedFavorites = LocalPlaylistStore.loadFavoritePaths(context)
    // Apply the loaded favorites to the UI state on the main thread
    withContext(Dispatchers.Main) {
        // The caller's context is forwarded as the refresh's context argument, and
        // internalPlaylistRefreshSignal is forwarded too.
        favoritesRefreshStep(
            favoritePaths,
            updatedFavorites,
            scope,
            displayUpdateVersion,
            displayUpdateJob,
            isUpdatingDisplayList,
            allAudioFiles,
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
            completedSearchResultVersion,
            internalPlaylistRefreshSignal
        )
    }
}
