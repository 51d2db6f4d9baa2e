/*
 * Starts the library's batch lyric jobs (format conversion, lyrics export, TTML embed and lyric
 * match) from their sheets, and holds the small state setters that the runners and dialogs share.
 * Each start function closes its sheet and sets the busy flag. It seeds progress to 0 of the job's
 * total, then launches a runner in the given scope with those same states, so the progress UI has
 * a total before the first item is done. The match-completion and revert handlers pass the whole
 * display-list state on to the screen's update functions inside a new coroutine. The four progress
 * renderers all draw one BatchProgressContent.
 */
@file:JvmName("MusicLibraryActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The library's batch lyric actions as the multi-select sheets start them, and the small state
// steps (progress, cancel checks, picks) their runners and dialogs share.

/** Closes the convert sheet and converts the selected songs' lyrics to [targetFormat]. */
fun startBatchFormatConversion(
    audioFiles: SnapshotStateList<AudioFile>,
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    isConverting: MutableState<Boolean>,
    selectedPaths: SnapshotStateSet<String>,
    progress: MutableState<Pair<Int, Int>?>,
    context: Context,
    targetFormat: BatchLyricsTargetFormat
) {
    // The sheet is hidden first, so it closes even for an empty selection, which still launches a
    // runner with progress 0 to 0.
    showDialog.value = false
    // Keeps the library's order rather than the tap order, and drops selected paths that are no
    // longer in audioFiles; for example, 3 paths selected with 2 still present gives 2 files.
    val selectedFiles = audioFiles.filter { it.path in selectedPaths }
    isConverting.value = true
    // Seeded here rather than in the runner, so the total shows at once; it counts only the
    // matched files, not selectedPaths.
    progress.value = 0 to selectedFiles.size
    // The runner gets the new list that filter built, so changing the selection afterwards does
    // not change which files this run converts.
    scope.launch { BatchLyricsConvertRunner(context, selectedFiles, targetFormat, progress, isConverting).execute() }
}

/** Closes the export sheet and writes the selected songs' lyrics beside them as [config] says. */
fun startBatchExternalExport(
    audioFiles: SnapshotStateList<AudioFile>,
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    isExporting: MutableState<Boolean>,
    selectedPaths: SnapshotStateSet<String>,
    progress: MutableState<Pair<Int, Int>?>,
    context: Context,
    config: BatchLyricsExternalExportConfig
) {
    showDialog.value = false
    // Same filtering as the conversion: library order, with stale paths dropped.
    val selectedFiles = audioFiles.filter { it.path in selectedPaths }
    isExporting.value = true
    // The total is the filtered count; for example, 5 selected with 1 removed from the library
    // gives 0 to 4.
    progress.value = 0 to selectedFiles.size
    // execute runs inside the coroutine, so this function returns before any lyrics are written.
    scope.launch { BatchLyricsExportRunner(context, selectedFiles, config, progress, isExporting).execute() }
}

/** Closes the embed sheet and embeds each target's same-name TTML as [config] says. */
fun startBatchTtmlEmbed(
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    isEmbedding: MutableState<Boolean>,
    progress: MutableState<Pair<Int, Int>?>,
    context: Context,
    config: BatchLyricsExternalTtmlEmbedConfig,
    targetAudios: List<AudioFile>
) {
    showDialog.value = false
    isEmbedding.value = true
    // Unlike convert and export, the caller hands over targetAudios already chosen, so nothing is
    // filtered here and the total is its size as given.
    progress.value = 0 to targetAudios.size
    scope.launch { BatchLyricsEmbedRunner(context, targetAudios, config, progress, isEmbedding).execute() }
}

/** A tap on a format's row. */
fun selectTargetFormat(format: BatchLyricsTargetFormat, targetFormat: MutableState<BatchLyricsTargetFormat>) {
    // Row and radio button store the same value, so tapping either one, or tapping the current
    // format again, gives the same state.
    targetFormat.value = format
}

/** A tap on a format's radio button. */
fun confirmTargetFormat(format: BatchLyricsTargetFormat, targetFormat: MutableState<BatchLyricsTargetFormat>) {
    targetFormat.value = format
}

/** A tap on an embed target's row. */
fun selectEmbedTarget(target: BatchLyricsEmbedTarget, embedTarget: MutableState<BatchLyricsEmbedTarget>) {
    // Like the format pair, a row tap and a radio tap both just store the target.
    embedTarget.value = target
}

/** A tap on an embed target's radio button. */
fun confirmEmbedTarget(target: BatchLyricsEmbedTarget, embedTarget: MutableState<BatchLyricsEmbedTarget>) {
    embedTarget.value = target
}

/**
 * Reads the flag at call time only, so a cancel set later is seen at the next check.
 */
fun isCancelledState(isCancelled: MutableState<Boolean>): Boolean = isCancelled.value

/**
 * Same read as isCancelledState, for the lyric match's own flag.
 */
fun isMatchCancelled(isLyricsCancelled: MutableState<Boolean>): Boolean = isLyricsCancelled.value

/**
 * Takes the non-null progress state used by the tag match; no range is checked, so a current above
 * the total, or a total of zero, is stored as given.
 */
fun updateBatchMatchProgress(progress: MutableState<Pair<Int, Int>>, current: Int, total: Int) {
    progress.value = current to total
}

/**
 * Same write as updateBatchMatchProgress, for the nullable progress that the start functions seed.
 */
fun updateMatchProgress(progress: MutableState<Pair<Int, Int>?>, current: Int, total: Int) {
    progress.value = current to total
}

/**
 * The convert runner's progress write, stored as given.
 */
fun updateConvertProgress(progress: MutableState<Pair<Int, Int>?>, current: Int, total: Int) {
    progress.value = current to total
}

/**
 * The export runner's progress write, stored as given.
 */
fun updateExportProgress(progress: MutableState<Pair<Int, Int>?>, current: Int, total: Int) {
    progress.value = current to total
}

/**
 * The embed runner's progress write, stored as given.
 */
fun updateEmbedProgress(progress: MutableState<Pair<Int, Int>?>, current: Int, total: Int) {
    progress.value = current to total
}

/** The rename's progress. */
fun setBatchProgress(progress: MutableState<Pair<Int, Int>>, current: Int, total: Int) {
    // Writes current to total into the rename's non-null state, with no check on the range.
    progress.value = current to total
}

/** One frame of the mini player's expand animation; the velocity is not used. */
fun setMiniPlayerProgress(miniPlayerExpandProgress: MutableState<Float>, value: Float, velocity: Float) {
    miniPlayerExpandProgress.value = value
}

/**
 * The end of a batch tag match: the in-progress flag is cleared, and unless the run was
 * cancelled the result is applied to the library and shown.
 */
fun onBatchMatchComplete(
    scope: CoroutineScope,
    isBatchMatching: MutableState<Boolean>,
    isCancelled: MutableState<Boolean>,
    context: Context,
    config: BatchMatchConfig,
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
    showBatchMatchResult: MutableState<Boolean>,
    result: BatchMatchResult
) {
    // Cleared before the cancel check, so even a cancelled run ends with the busy flag off.
    isBatchMatching.value = false
    // A cancelled run stops here, so its result is neither applied nor shown, and batchMatchResult
    // keeps whatever it held before.
    if (isCancelled.value) return
    // The apply step runs in a new coroutine, and scope is passed on too, so this returns at once
    // and the library is updated afterwards.
    scope.launch {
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

/** The preference that keeps the export's save folder; absent, the lyrics go beside each audio file. */
internal const val BATCH_EXPORT_DIRECTORY_KEY = "batchExportSaveDirectory"

/**
 * The export sheet's confirm: keeps the chosen save folder for the next export and starts the
 * export with the sheet's format, translation choice and folder (none when saving beside the audio).
 */
fun batchLyricsExternalExportSheet(
    prefs: SharedPreferences,
    onConfirm: (BatchLyricsExternalExportConfig) -> Unit,
    format: MutableState<BatchLyricsTargetFormat>,
    includeTranslation: MutableState<Boolean?>,
    saveToAudioDirectory: MutableState<Boolean>,
    saveDirectory: MutableState<String?>
): Any {
    // takeUnless gives null while saving beside the audio; for example, a folder that was picked
    // and then switched off becomes null both in the preference and in the config.
    val directory = saveDirectory.value.takeUnless { saveToAudioDirectory.value }
    // SharedPreferences treats a null putString as removing the key, so the next export opens in
    // beside-audio mode; apply saves without blocking.
    prefs.edit().putString(BATCH_EXPORT_DIRECTORY_KEY, directory).apply()
    // A null includeTranslation counts as yes, and only an explicit false leaves the translation
    // out.
    onConfirm(BatchLyricsExternalExportConfig(format.value, includeTranslation.value != false, directory))
    return Unit
}

/** The export's save folder picked through the system's folder picker; one with no file path is refused. */
fun onLibraryUriSelected(context: Context, saveDirectory: MutableState<String?>, saveToAudioDirectory: MutableState<Boolean>, uri: Uri?): Any {
    // A null uri, as when the picker is dismissed, gives a null path and falls through with no
    // toast.
    val path = uri?.let(::folderPathFromTreeUri)
    if (path != null) {
        // Picking a usable folder also leaves beside-audio mode, so the pick takes effect at once.
        saveDirectory.value = path
        saveToAudioDirectory.value = false
    } else if (uri != null) {
        // Only a real uri whose path can't be worked out shows this, and the saved folder and mode
        // stay as they were.
        Toast.makeText(context, R.string.ml_settings_unable_get_folder_path, Toast.LENGTH_SHORT).show()
    }
    return Unit
}

/**
 * A saved batch match's revert of one field of [item]: puts the field back and rebuilds the list,
 * in a job the result dialog waits for before it shows the item again.
 */
fun onBatchMatchItemAction(
    scope: CoroutineScope,
    context: Context,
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
    item: BatchMatchItem,
    fieldKey: String
): Any = scope.launch {
    // The launched Job is returned typed as Any, so a caller that waits on it has to cast it back
    // to Job.
    musicLibraryScreenBatchMatchItemUpdate(
        context, item, fieldKey, allAudioFiles, scope, displayUpdateVersion, displayUpdateJob, isUpdatingDisplayList, favoritePaths,
        sortType, sortOrder, displayAudioFiles, searchQuery, lyricSearchIndex, commentSearchIndex, albumTrackSortCache,
        artistSplitWhitelist, featuringKeywords, searchArtistResults, searchAlbumResults, trackSortWarmupJob, trackSortWarmupKey,
        hasCompletedInitialDisplayBuild, completedSearchResultVersion
    )
}

/** The rename result's renamed songs. */
fun batchRenameResultList(result: RenameResult, scope: LazyListScope): Any {
    // Each renamed song gets one row; no key is given, so the rows are keyed by their position.
    scope.items(result.items) { BatchRenameResultItemRow(it) }
    return Unit
}

/** The rename result's songs that kept their names. */
fun batchRenameResultScope(result: RenameResult, scope: LazyListScope): Any {
    // The failed songs use the same row, also keyed by position.
    scope.items(result.failedItems) { BatchRenameResultItemRow(it) }
    return Unit
}

/**
 * Runs [content] with the caller's composer, as a slot's lambda is run; forced, since [content]
 * is new on each call and its captured values may have changed.
 */
@Suppress("UNCHECKED_CAST")
internal fun runWithComposer(composer: Composer, changed: Int, content: @Composable () -> Unit): Any {
    (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    return Unit
}

/** The progress of the lyrics file export. */
fun batchLyricsExportProgressWithModifier(current: Int, total: Int, modifier: Modifier, changed: Int, default: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { BatchProgressContent(current, total, modifier) }

/** The progress of the same-name TTML embed. */
fun renderExternalTtmlEmbedProgress(current: Int, total: Int, modifier: Modifier, changed: Int, default: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { BatchProgressContent(current, total, modifier) }

/** The progress of the lyrics format conversion. */
fun showLyricsConvertProgress(current: Int, total: Int, modifier: Modifier, changed: Int, default: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { BatchProgressContent(current, total, modifier) }

/** The progress of the other batch operations (renames and matches). */
fun showBatchRenameProgress(current: Int, total: Int, modifier: Modifier, changed: Int, default: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { BatchProgressContent(current, total, modifier) }

/** Closes the lyric match sheet and matches lyrics for the selected songs as [config] says. */
fun <T> startBatchLyricMatch(
    audioFiles: SnapshotStateList<AudioFile>,
    scope: CoroutineScope,
    dialog: MutableState<T?>,
    isCancelled: MutableState<Boolean>,
    progress: MutableState<Pair<Int, Int>?>,
    selectedPaths: SnapshotStateSet<String>,
    isMatching: MutableState<Boolean>,
    context: Context,
    result: MutableState<BatchLyricMatchResult?>,
    showResult: MutableState<Boolean>,
    config: BatchLyricMatchConfig
): Any {
    // Setting the dialog to null closes it, whatever T it held.
    dialog.value = null
    val selectedFiles = audioFiles.filter { it.path in selectedPaths }
    // Reset before launching, so a cancel left over from an earlier match does not stop this one
    // at its first check.
    isCancelled.value = false
    // The total is the filtered selection, as in the conversion: library order, with stale paths
    // dropped.
    progress.value = 0 to selectedFiles.size
    isMatching.value = true
    // The runner also gets scope, result and showResult so it can present its own result; the Job
    // is returned typed as Any.
    return scope.launch {
        BatchLyricMatchRunner(context, selectedFiles, config, isCancelled, progress, scope, result, isMatching, showResult).execute()
    }
}
