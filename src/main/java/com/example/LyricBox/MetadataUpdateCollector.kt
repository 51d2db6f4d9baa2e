/*
 * Collects audio metadata update events, merges them per path into a shared pending map, and
 * handles each burst as one batch after a short quiet period. Every call to emit merges its event
 * into the map and restarts a single delayed job held in metadataUpdateBatchJob. When that job
 * runs, it takes a snapshot of the map, clears it and refreshes each queued file. If any file was
 * refreshed, it saves the library, rebuilds the lyric and comment search indexes for those paths,
 * updates the open song-info entry and rebuilds the displayed list, in that order. All list,
 * index, job and display state is passed in and changed in place.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Each constructor value is shared state owned by the caller; the batch job reads and writes these
 * same objects, so the caller sees the results without any return value.
 */
internal class MetadataUpdateCollector(
    private val pendingMetadataUpdates: LinkedHashMap<String, AudioMetadataUpdateKind>,
    private val scope: CoroutineScope,
    private val metadataUpdateBatchJob: MutableState<Job?>,
    private val context: Context,
    private val allAudioFiles: SnapshotStateList<AudioFile>,
    private val lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    private val lyricSearchIndexJob: MutableState<Job?>,
    private val searchQuery: MutableState<String>,
    private val displayUpdateVersion: MutableIntState,
    private val displayUpdateJob: MutableState<Job?>,
    private val isUpdatingDisplayList: MutableState<Boolean>,
    private val favoritePaths: SnapshotStateSet<String>,
    private val sortType: MutableState<SortType>,
    private val sortOrder: MutableState<SortOrder>,
    private val displayAudioFiles: SnapshotStateList<AudioFile>,
    private val commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    private val albumTrackSortCache: Map<String, Int>,
    private val artistSplitWhitelist: List<String>,
    private val featuringKeywords: List<String>,
    private val searchArtistResults: MutableState<List<ArtistInfo>>,
    private val searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
    private val trackSortWarmupJob: MutableState<Job?>,
    private val trackSortWarmupKey: MutableState<String>,
    private val hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    private val completedSearchResultVersion: MutableIntState,
    private val commentSearchIndexJob: MutableState<Job?>,
    private val selectedSongInfoAudio: MutableState<AudioFile?>,
) : FlowCollector<AudioMetadataUpdateEvent> {
    // A repeated event for a path is merged with the kind already queued, so each path holds at
    // most one entry. Because the map keeps insertion order, events for A, B, A leave the order A,
    // B with A's kinds merged.
    override suspend fun emit(event: AudioMetadataUpdateEvent) {
        pendingMetadataUpdates[event.path] = mergeAudioMetadataUpdateKinds(
            pendingMetadataUpdates[event.path],
            event.kind
        )
        // Each new event replaces a batch job that is still waiting, so the wait restarts; queued
        // entries stay in the map until a batch actually runs.
        metadataUpdateBatchJob.value?.cancel(null)
        // The job runs in the supplied scope, so it keeps going after emit returns.
        metadataUpdateBatchJob.value = scope.launch {
            // Wait briefly so that a burst of update events is handled as one batch
            delay(180L)
            // Once this batch drains the map it is no longer the waiting job, so later events leave
            // it running.
            if (metadataUpdateBatchJob.value === coroutineContext[Job]) metadataUpdateBatchJob.value = null
            // The snapshot is taken and the map cleared with no suspension in between. Events that
            // arrive while this batch refreshes files go into the emptied map and start a new
            // batch.
            val pending = LinkedHashMap(pendingMetadataUpdates)
            pendingMetadataUpdates.clear()
            // With nothing queued there is no refresh work, so the job ends without touching the
            // library or the display.
            if (pending.isEmpty()) return@launch
            val refreshedAudioFiles = mutableMapOf<String, AudioFile>()
            // Only the FULL kind asks for a reparse of the file's metadata. For example, a
            // snapshot of {A: FULL, B: any other kind} reparses A but not B.
            pending.forEach { (path, kind) ->
                val refreshed = refreshAudioFileMetadata(
                    context = context,
                    filePath = path,
                    allAudioFiles = allAudioFiles,
                    reparseMetadata = kind == AudioMetadataUpdateKind.FULL
                )
                // A path that yields null is left out of every later step, including the index
                // refresh and the selection update.
                if (refreshed != null) {
                    refreshedAudioFiles[path] = refreshed
                }
            }
            // If no file was refreshed, the job skips saving, index rebuilding and the display
            // update.
            if (refreshedAudioFiles.isEmpty()) return@launch

            // Saves the current library list before the search indexes are rebuilt from it.
            saveCachedAudioFiles(context, allAudioFiles)
            // targetPaths limits the lyric index refresh to the files refreshed in this batch, and
            // extractResults passes a copy of the library list taken at this moment.
            refreshLyricSearchIndexForLibrary(
                allAudioFiles = allAudioFiles,
                scope = scope,
                lyricSearchIndex = lyricSearchIndex,
                context = context,
                lyricSearchIndexJob = lyricSearchIndexJob,
                searchQuery = searchQuery,
                displayUpdateVersion = displayUpdateVersion,
                displayUpdateJob = displayUpdateJob,
                isUpdatingDisplayList = isUpdatingDisplayList,
                favoritePaths = favoritePaths,
                sortType = sortType,
                sortOrder = sortOrder,
                displayAudioFiles = displayAudioFiles,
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
                extractResults = allAudioFiles.toList(),
                targetPaths = refreshedAudioFiles.keys
            )
            // Same call shape as the lyric refresh above, now for comment text, and again limited
            // to this batch's refreshed paths.
            refreshCommentSearchIndexForLibrary(
                allAudioFiles = allAudioFiles,
                scope = scope,
                commentSearchIndex = commentSearchIndex,
                context = context,
                commentSearchIndexJob = commentSearchIndexJob,
                searchQuery = searchQuery,
                displayUpdateVersion = displayUpdateVersion,
                displayUpdateJob = displayUpdateJob,
                isUpdatingDisplayList = isUpdatingDisplayList,
                favoritePaths = favoritePaths,
                sortType = sortType,
                sortOrder = sortOrder,
                displayAudioFiles = displayAudioFiles,
                lyricSearchIndex = lyricSearchIndex,
                albumTrackSortCache = albumTrackSortCache,
                artistSplitWhitelist = artistSplitWhitelist,
                featuringKeywords = featuringKeywords,
                searchArtistResults = searchArtistResults,
                searchAlbumResults = searchAlbumResults,
                trackSortWarmupJob = trackSortWarmupJob,
                trackSortWarmupKey = trackSortWarmupKey,
                hasCompletedInitialDisplayBuild = hasCompletedInitialDisplayBuild,
                completedSearchResultVersion = completedSearchResultVersion,
                extractResults = allAudioFiles.toList(),
                targetPaths = refreshedAudioFiles.keys
            )
            // If the song shown in the info view is among the refreshed files, its entry is
            // replaced with the refreshed object so that view shows the new metadata. Otherwise it
            // is left as it is.
            selectedSongInfoAudio.value?.path?.let { selectedPath ->
                refreshedAudioFiles[selectedPath]?.let { refreshed ->
                    selectedSongInfoAudio.value = refreshed
                }
            }
            // The display rebuild runs last, so the sorting and search filtering see the saved
            // library, the refreshed indexes and the updated selection.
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
    }
}
