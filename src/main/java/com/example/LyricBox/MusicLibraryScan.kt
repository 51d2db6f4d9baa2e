/*
 * Wires a library scan to Compose UI state by forwarding the scan's progress and completion
 * callbacks into shared state holders. startLibraryScan suspends inside scanAudioFiles, routing
 * each progress tick to updateScanProgress and the final ScanSummary to onScanFinished.
 * onScanFinished then clears the scanning flags, decides whether to show a completion banner, and
 * hands every display, search and sort holder to updateDisplayFiles so the visible list is
 * rebuilt. Every holder is created by the caller and only mutated here, so the same instances must
 * be passed on each call for the UI to observe the changes.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Scans the library, publishing progress and rebuilding the displayed list once the scan completes.
suspend fun startLibraryScan(
    context: Context,
    preferences: SharedPreferences,
    allAudioFiles: SnapshotStateList<AudioFile>,
    scanProgress: MutableState<Pair<Int, Int>>,
    scope: CoroutineScope,
    isScanning: MutableState<Boolean>,
    scanPopupDelayJob: MutableState<Job?>,
    showScanProgressPopup: MutableState<Boolean>,
    scanSummary: MutableState<ScanSummary?>,
    showScanComplete: MutableState<Boolean>,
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
    // The callbacks are lambdas closing over this function's parameters, so scanAudioFiles never
    // needs to know about progress or display state. allAudioFiles is passed both to the scan and,
    // through onComplete, to the display rebuild.
    scanAudioFiles(
        context,
        preferences,
        allAudioFiles,
        onProgress = { current, total ->
            updateScanProgress(scanProgress, current, total)
        },
        onComplete = { summary ->
            onScanFinished(
                scope = scope,
                isScanning = isScanning,
                scanPopupDelayJob = scanPopupDelayJob,
                showScanProgressPopup = showScanProgressPopup,
                scanSummary = scanSummary,
                showScanComplete = showScanComplete,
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
                completedSearchResultVersion = completedSearchResultVersion,
                summary = summary
            )
        }
    )
}

/**
 * Only reformats the callback's two numbers into the state holder the UI reads.
 */
internal fun updateScanProgress(
    scanProgress: MutableState<Pair<Int, Int>>,
    current: Int,
    total: Int
) {
    // Writing a new Pair in one assignment means a reader never sees a current from one tick
    // paired with a total from another. For example, tick 3 of 10 becomes (3, 10).
    scanProgress.value = current to total
}

/**
 * Runs as the scan's completion callback and receives the summary produced by that scan. Each step
 * only sets state or launches work on scope, so it returns without waiting for the banner timeout
 * or the display rebuild.
 */
internal fun onScanFinished(
    scope: CoroutineScope,
    isScanning: MutableState<Boolean>,
    scanPopupDelayJob: MutableState<Job?>,
    showScanProgressPopup: MutableState<Boolean>,
    scanSummary: MutableState<ScanSummary?>,
    showScanComplete: MutableState<Boolean>,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
    allAudioFiles: SnapshotStateList<AudioFile>,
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
    context: Context,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    summary: ScanSummary
) {
    // Clearing the scanning flag comes first, so observers stop treating the library as mid-scan
    // before the summary appears.
    isScanning.value = false
    // The pending delay job is passed along with the popup flag, so both are handed to the helper
    // in a single call.
    hideScanPopupImmediately(scanPopupDelayJob, showScanProgressPopup)
    scanSummary.value = summary

    // shouldShowScanComplete decides from the summary alone whether this scan warrants the
    // completion banner.
    if (shouldShowScanComplete(summary)) {
        showScanComplete.value = true
        // The hide runs in its own coroutine, so the display rebuild below starts without waiting
        // for the delay.
        scope.launch {
            // Inside launch, this is the new child coroutine's scope, not the outer scope
            // parameter. Cancelling the outer scope therefore also stops the pending hide.
            hideScanCompleteAfterDelay(this, showScanComplete)
        }
    } else {
        // Set explicitly so a banner left on from an earlier scan does not linger when this
        // summary does not qualify.
        showScanComplete.value = false
    }

    // The rebuild runs last, after the summary and flags are set. It receives the same list,
    // search-index, sort and version holders the caller owns, so the display reflects the files
    // gathered by this scan.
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
