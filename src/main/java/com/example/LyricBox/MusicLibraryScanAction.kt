/*
 * Runs one music library scan and feeds its results back into shared Compose state. run may wait
 * briefly, marks the scan as active, and starts the progress popup timing. It then calls
 * scanAudioFiles with two callbacks: progress counts go into scanProgress, and on completion the
 * scanning flags are cleared, the summary is recorded and the completion flash is decided.
 * Completion then refreshes the lyric and comment search indexes before rebuilding the display
 * list. All state objects belong to the caller and are shared with those helpers, so this class
 * keeps no state of its own.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every constructor value is a reference to caller-owned state or configuration. The class only
 * reads and writes through these references, so its changes are visible to anything else that
 * observes the same objects.
 */
class MusicLibraryScanAction(
    private val hasCache: Boolean,
    private val useNativeMediaLibrary: Boolean,
    private val context: Context,
    private val prefs: SharedPreferences,
    private val allAudioFiles: SnapshotStateList<AudioFile>,
    private val isScanning: MutableState<Boolean>,
    private val showScanComplete: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scanPopupDelayJob: MutableState<Job?>,
    private val showScanProgressPopup: MutableState<Boolean>,
    private val scanProgress: MutableState<Pair<Int, Int>>,
    private val scanSummary: MutableState<ScanSummary?>,
    private val isFromCache: MutableState<Boolean>,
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
    private val commentSearchIndexJob: MutableState<Job?>
) {
    // All post-scan work lives in onComplete. It runs whenever scanAudioFiles invokes that
    // callback, not simply after the scanAudioFiles call returns.
    suspend fun run() {
        // When a cached library exists and the native media library is enabled, the scan waits
        // 1,200 ms before starting. With any other combination of the two flags it starts at once.
        if (hasCache && useNativeMediaLibrary) delay(1_200)
        // isScanning is set to true before the popup timer starts, because that helper is given
        // this same state. Clearing showScanComplete stops an earlier flash from lingering during
        // the new scan.
        isScanning.value = true
        showScanComplete.value = false

        // The job holder and popup flag passed here are the same pair that
        // hideScanPopupImmediately receives on completion. This lets the completion path reach
        // whatever this call stores in them.
        startScanPopupDelay(
            scope = scope,
            scanPopupDelayJob = scanPopupDelayJob,
            showScanProgressPopup = showScanProgressPopup,
            isScanning = isScanning
        )

        // Progress is written straight into scanProgress; for example, a callback with curr 3 and
        // total 10 stores (3, 10). The order inside onComplete matters. The scanning flag and
        // popup are cleared first, and the summary is stored. Then both search indexes are
        // refreshed, each refresh also receiving the other index's state. updateDisplayFiles runs
        // last, after allAudioFiles has been passed through the scan.
        scanAudioFiles(
            context,
            prefs,
            allAudioFiles,
            onProgress = { curr, total ->
                updateScanProgress(
                    scanProgress = scanProgress,
                    curr = curr,
                    total = total
                )
            },
            onComplete = { summary ->
                isScanning.value = false
                hideScanPopupImmediately(
                    scanPopupDelayJob = scanPopupDelayJob,
                    showScanProgressPopup = showScanProgressPopup
                )
                scanSummary.value = summary
                if (isFromCache.value && shouldShowScanComplete(summary)) {
                    // The completion flash is shown only when the list came from cache and
                    // shouldShowScanComplete accepts this summary. Both conditions must hold.
                    showScanComplete.value = true
                    // launch returns immediately, so the flash runs in its own coroutine on scope
                    // while the index refreshes and display update below continue.
                    scope.launch { scanCompleteFlash(showScanComplete = showScanComplete) }
                } else {
                    // Any other outcome, including a load that did not come from cache, leaves the
                    // flag false for this scan.
                    showScanComplete.value = false
                }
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
                    completedSearchResultVersion = completedSearchResultVersion
                )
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
                    completedSearchResultVersion = completedSearchResultVersion
                )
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
        )
    }

    // Private to this class; its only caller is the progress callback inside run.
    private companion object {
        fun updateScanProgress(
            scanProgress: MutableState<Pair<Int, Int>>,
            curr: Int,
            total: Int
        ) {
            // Current and total replace the previous pair in a single write, so observers never
            // see a new count paired with an old total.
            scanProgress.value = curr to total
        }
    }
}
