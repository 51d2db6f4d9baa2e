/*
 * Replaces the in-memory favorite set with a new one, rebuilds the displayed file list against it,
 * and then signals that internal playlists should refresh. The caller supplies the new set;
 * favoritesLoadStep, for example, calls this on the main dispatcher after reading the set from
 * LocalPlaylistStore. The order matters: the display rebuild is handed favoritePaths only after it
 * has been replaced, and the signal is bumped only after that.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun favoritesRefreshStep(
    favoritePaths: SnapshotStateSet<String>,
    updatedFavorites: Set<String>,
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
    context: Context,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    internalPlaylistRefreshSignal: MutableIntState
) {
    // Clearing before adding makes this a full replacement, so paths missing from updatedFavorites
    // are dropped. An empty updatedFavorites leaves no favorites.
    favoritePaths.clear()
    favoritePaths.addAll(updatedFavorites)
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
    // The increment happens on every call, even when the favorites did not change, so anything
    // watching this value sees a new number each time.
    internalPlaylistRefreshSignal.intValue++
}
