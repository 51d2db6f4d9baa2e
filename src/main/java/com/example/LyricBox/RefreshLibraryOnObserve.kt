/*
 * Re-reads metadata for one file path into the shared track list, saves that list when the refresh
 * returns a track, and then rebuilds the displayed list. The sort, search, favorite, index and job
 * state holders are not read here. They pass straight through to updateDisplayFiles, so this
 * function only adds the single-file refresh and save in front of the display rebuild.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun refreshLibraryOnObserve(
    context: Context,
    pathToRefresh: String,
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
    completedSearchResultVersion: MutableIntState
) {
    // The list is passed in rather than returned, so any change the refresh makes has to happen in
    // allAudioFiles itself. Only the returned track, which may be null, signals whether anything
    // came back.
    val updatedTrack = refreshAudioFileMetadata(
        context = context,
        filePath = pathToRefresh,
        allAudioFiles = allAudioFiles
    )

    // Saving is skipped on a null result, which leaves the saved cache as it was. The display
    // rebuild below runs in both cases.
    if (updatedTrack != null) {
        saveCachedAudioFiles(context, allAudioFiles)
    }

    // This runs after the save, so the rebuilt display reads the same allAudioFiles that was just
    // persisted. Every other argument is forwarded unchanged from the caller.
    updateDisplayFiles(
        scope = scope,
        displayUpdateVersion = displayUpdateVersion,
        displayUpdateJob = displayUpdateJob,
        isUpdatingDisplayList = isUpdatingDisplayList,
        allAudioFiles = allAudioFiles,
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
        context = context,
        hasCompletedInitialDisplayBuild = hasCompletedInitialDisplayBuild,
        completedSearchResultVersion = completedSearchResultVersion
    )
}
