/*
 * Reverts one field of one batch-matched item, then brings the in-memory library, its saved cache
 * and the displayed list back in line with the file. The steps run in a fixed order. First the
 * field is undone, then that path's metadata is reloaded into allAudioFiles. The library cache is
 * saved when the reload produced a value. Finally the display list is rebuilt using the current
 * search, sort and favorite state.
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
 * fieldKey selects which matched field of item undoBatchMatchField reverts; item.path identifies
 * which library entry is refreshed afterwards.
 */
internal suspend fun musicLibraryScreenBatchMatchItemUpdate(
    context: Context,
    item: BatchMatchItem,
    fieldKey: String,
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
    completedSearchResultVersion: MutableIntState
) {
    undoBatchMatchField(context, item, fieldKey)
    // Runs after the undo, so the reloaded metadata reflects the reverted field rather than the
    // matched value.
    val updated = refreshAudioFileMetadata(context, item.path, allAudioFiles)
    // A null result skips the cache write, so the saved cache is rewritten only when the reload
    // returned an updated file.
    if (updated != null) {
        saveCachedAudioFiles(context, allAudioFiles)
    }
    // Called even when the reload returned null, so the display list is rebuilt from allAudioFiles
    // after every undo.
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
