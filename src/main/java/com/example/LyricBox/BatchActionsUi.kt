/*
 * Runs the library's multi-select batch actions: matching tags, matching lyrics, converting lyric
 * formats, exporting external lyrics, embedding TTML files and renaming, each with its config
 * dialog, progress dialog and result dialog. BatchActionsButton keeps all of their transient state
 * in remembered Compose state. A menu choice sets either the `dialog` enum or one of three sheet
 * flags. Each start callback closes its config UI, marks the run busy and launches a runner on the
 * screen's scope, passing it the progress, cancel and result states, so the progress and result
 * dialogs appear on recomposition. BatchLibraryState carries the screen's lists, indexes and jobs,
 * so saves, undos and renames refresh the same display pipeline.
 */
@file:JvmName("MusicLibraryActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.lyrics.models.Source
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BatchMatchFunction
import unnamed.ComposableBlockLambda
import unnamed.LazyListRenameAction
import unnamed.MusicLibraryComposeFunction
import unnamed.DeferredCallback
import unnamed.PreviewCallbackWrapper

// The batch actions that multi-select in the library offers: their config dialogs, progress and
// results, wired to the runners and save steps.

/** The library screen's state that the batch actions read and refresh. */
internal class BatchLibraryState(
    val context: Context,
    val scope: CoroutineScope,
    val allAudioFiles: SnapshotStateList<AudioFile>,
    val displayAudioFiles: SnapshotStateList<AudioFile>,
    val selectedPaths: SnapshotStateSet<String>,
    val favoritePaths: SnapshotStateSet<String>,
    val sortType: MutableState<SortType>,
    val sortOrder: MutableState<SortOrder>,
    val searchQuery: MutableState<String>,
    val lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    val commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    val lyricSearchIndexJob: MutableState<Job?>,
    val commentSearchIndexJob: MutableState<Job?>,
    val albumTrackSortCache: Map<String, Int>,
    val artistSplitWhitelist: List<String>,
    val featuringKeywords: List<String>,
    val searchArtistResults: MutableState<List<ArtistInfo>>,
    val searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
    val displayUpdateVersion: MutableIntState,
    val displayUpdateJob: MutableState<Job?>,
    val isUpdatingDisplayList: MutableState<Boolean>,
    val trackSortWarmupJob: MutableState<Job?>,
    val trackSortWarmupKey: MutableState<String>,
    val hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    val completedSearchResultVersion: MutableIntState
) {
    /** The selected songs in the order the list shows them. */
    fun selectedFiles(): List<AudioFile> = displayAudioFiles.filter { it.path in selectedPaths }

    /**
     * Hands updateDisplayFiles the screen's state in its positional order. Several arguments share
     * a type (MutableState<Job?>, MutableIntState, MutableState<String>), so swapping two of them
     * still compiles. Keep this order matched to updateDisplayFiles.
     */
    fun refreshDisplay() = updateDisplayFiles(
        scope, displayUpdateVersion, displayUpdateJob, isUpdatingDisplayList, allAudioFiles, favoritePaths, sortType, sortOrder,
        displayAudioFiles, searchQuery, lyricSearchIndex, commentSearchIndex, albumTrackSortCache, artistSplitWhitelist,
        featuringKeywords, searchArtistResults, searchAlbumResults, trackSortWarmupJob, trackSortWarmupKey, context,
        hasCompletedInitialDisplayBuild, completedSearchResultVersion
    )
}

/**
 * Names which config dialog BatchActionsButton shows. The menu routes CONVERT, EXPORT and EMBED to
 * their own sheet flags, so it never stores those three in `dialog`. They exist so that the menu's
 * list of targets has one type.
 */
private enum class BatchDialog { MATCH_TAGS, MATCH_LYRICS, CONVERT, EXPORT, EMBED, RENAME }

/** The "batch actions" button of the selection bar and every dialog the actions open. */
@Composable
internal fun BatchActionsButton(state: BatchLibraryState) {
    // A plain delegated var, because only this composable reads or writes it. The button below
    // sets it to true only when something is selected.
    var menuOpen by remember { mutableStateOf(false) }
    // Holds the config dialog on screen, or null for none. It is cleared before any run starts so
    // that the config dialog and the progress dialog never show together.
    val dialog = remember { mutableStateOf<BatchDialog?>(null) }
    // Holds the current run's progress as done and total. The progress dialog needs both this
    // value to be non-null and isBusy to be true, so a null value hides it even during a run.
    val progress = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Holds a string resource id. It titles the progress dialog and also picks the last argument
    // that the progress body receives. Every path must therefore set it before its run starts.
    val progressLabel = remember { mutableStateOf(R.string.ml_music_library_matching) }
    // Set to true by the progress dialog's Cancel button. Runners receive it to stop early.
    // startProgress resets it to false for the tag match.
    val isCancelled = remember { mutableStateOf(false) }
    // These three flags are separate from `dialog`. Their sheets keep state remembered inside
    // their own if-blocks, and that state is dropped each time a flag goes back to false.
    val showConvertSheet = remember { mutableStateOf(false) }
    val showExportSheet = remember { mutableStateOf(false) }
    val showEmbedSheet = remember { mutableStateOf(false) }
    // Holds the songs handed to the last embed. They are kept until isBusy returns to false, so
    // that the effect below can reread their tags.
    val embeddedFiles = remember { mutableStateOf<List<AudioFile>>(emptyList()) }
    // Remembered so that getSharedPreferences runs once rather than on every recomposition. It
    // supplies the saved export folder and is passed to the lyric match and embed sheets.
    val prefs = remember { state.context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }

    // With an empty selection a tap does nothing, so the menu never opens without songs to act on.
    TextButton(onClick = { if (state.selectedPaths.isNotEmpty()) menuOpen = true }) {
        Text(stringResource(R.string.ml_music_library_batch_actions))
    }
    if (menuOpen) {
        AlertDialog(
            onDismissRequest = { menuOpen = false },
            title = { Text(stringResource(R.string.ml_music_library_batch_actions)) },
            text = {
                Column {
                    // The pair order here is the order of the menu rows. Each pair maps a target
                    // to its label resource.
                    listOf(
                        BatchDialog.MATCH_TAGS to R.string.ml_music_library_batch_match_tags,
                        BatchDialog.MATCH_LYRICS to R.string.ml_music_library_batch_match_lyrics,
                        BatchDialog.CONVERT to R.string.ml_music_library_batch_convert_lyrics_format,
                        BatchDialog.EXPORT to R.string.ml_music_library_batch_export_external_lyrics,
                        BatchDialog.EMBED to R.string.ml_music_library_batch_embed_lyrics,
                        BatchDialog.RENAME to R.string.ml_music_library_batch_rename
                    ).forEach { (target, label) ->
                        TextButton(onClick = {
                            menuOpen = false
                            when (target) {
                                // Conversion, export and embed open sheets driven by their own
                                // flags. The remaining targets go through `dialog`.
                                BatchDialog.CONVERT -> showConvertSheet.value = true
                                BatchDialog.EXPORT -> showExportSheet.value = true
                                BatchDialog.EMBED -> showEmbedSheet.value = true
                                else -> dialog.value = target
                            }
                        }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(label), modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { menuOpen = false }) { Text(stringResource(R.string.common_cancel)) } }
        )
    }

    // The tag match result and the flag that shows it are kept apart. Dismissing the dialog hides
    // it but keeps the result, so undo callbacks can still write a refreshed copy.
    val batchMatchResult = remember { mutableStateOf<BatchMatchResult?>(null) }
    val showBatchMatchResult = remember { mutableStateOf(false) }
    // Remembered across openings of the config dialog, so each new tag match starts from the
    // choices made last time.
    val batchMatchConfig = remember { mutableStateOf(BatchMatchConfig()) }
    // Switches the result dialog from Save mode to per-field Revert mode. It is reset to false
    // when each new tag match starts.
    val batchMatchSaved = remember { mutableStateOf(false) }
    val lyricMatchResult = remember { mutableStateOf<BatchLyricMatchResult?>(null) }
    val showLyricMatchResult = remember { mutableStateOf(false) }
    // Filled by musicLibraryScreenBatchRenamePreview. runBatchRename later reads the same list
    // when the rename is confirmed.
    val renamePreview = remember { mutableStateOf<List<RenamePreviewItem>>(emptyList()) }
    val showRenamePreview = remember { mutableStateOf(false) }
    val renameConfig = remember { mutableStateOf(RenameConfig()) }
    val renameResult = remember { mutableStateOf<RenameResult?>(null) }
    val showRenameResult = remember { mutableStateOf(false) }
    // Gates the progress dialog and keys the LaunchedEffect below. Each runner receives it; the
    // Cancel button also sets it to false.
    val isBusy = remember { mutableStateOf(false) }
    // This pair goes only to runBatchRename. The progress dialog in this composable reads
    // `progress`.
    val renameProgress = remember { mutableStateOf(0 to 0) }

    // Clears `dialog` first, so the config dialog leaves in the same recomposition that shows the
    // progress dialog. The total is the selection size: with 12 songs selected, progress becomes 0
    // to 12 and the dialog reads "0 / 12". Only the tag match calls this.
    fun startProgress(label: Int) {
        dialog.value = null
        isCancelled.value = false
        progressLabel.value = label
        progress.value = 0 to state.selectedPaths.size
        isBusy.value = true
    }

    // Kotlin requires a when statement over an enum subject to cover every value. The last branch
    // lists the sheet-routed values and null explicitly.
    when (dialog.value) {
        BatchDialog.MATCH_TAGS -> BatchMatchConfigDialog(batchMatchConfig, onDismiss = { dialog.value = null }) {
            // The files are captured before the launch, in display order. A selection change
            // during the run does not alter the batch.
            val files = state.selectedFiles()
            startProgress(R.string.ml_music_library_matching)
            batchMatchSaved.value = false
            // The launch uses the screen's scope from state rather than a scope tied to this
            // dialog, which leaves composition as soon as startProgress clears `dialog`.
            state.scope.launch {
                // Receives batchMatchConfig's value as it stands at launch, plus the result state
                // and show flag to fill. The display-update state lets it refresh the list after
                // matching.
                musicLibraryScreenBatchMatch(
                    state.context, files, batchMatchConfig.value, isCancelled,
                    progress as MutableState<Pair<Int, Int>>, state.scope, isBusy, state.allAudioFiles,
                    state.displayUpdateVersion, state.displayUpdateJob, state.isUpdatingDisplayList, state.favoritePaths,
                    state.sortType, state.sortOrder, state.displayAudioFiles, state.searchQuery, state.lyricSearchIndex,
                    state.commentSearchIndex, state.albumTrackSortCache, state.artistSplitWhitelist, state.featuringKeywords,
                    state.searchArtistResults, state.searchAlbumResults, state.trackSortWarmupJob,
                    state.trackSortWarmupKey as MutableState<String?>, state.hasCompletedInitialDisplayBuild,
                    state.completedSearchResultVersion, batchMatchResult, showBatchMatchResult
                )
            }
        }
        // This path sets only the label and does not call startProgress. startBatchLyricMatch
        // receives dialog, isCancelled, progress and isBusy, together with the displayed list and
        // the selected paths, and chooses its songs from them.
        BatchDialog.MATCH_LYRICS -> BatchLyricMatchConfigDialog(
            dialog, isCancelled, progress, isBusy, lyricMatchResult, showLyricMatchResult, prefs, onDismiss = { dialog.value = null }
        ) { config ->
            progressLabel.value = R.string.ml_music_library_matching_lyrics
            startBatchLyricMatch(
                state.displayAudioFiles, state.scope, dialog, isCancelled, progress, state.selectedPaths, isBusy, state.context,
                lyricMatchResult, showLyricMatchResult, config
            )
        }
        // Rename runs in two phases. This callback only builds the preview in the background. The
        // preview dialog appears once showRenamePreview is set, and the actual rename waits for
        // that dialog's confirm.
        BatchDialog.RENAME -> BatchRenameConfigDialog(renameConfig, onDismiss = { dialog.value = null }) {
            dialog.value = null
            val files = state.selectedFiles()
            state.scope.launch {
                musicLibraryScreenBatchRenamePreview(state.context, files, renameConfig.value, isBusy, renamePreview, showRenamePreview)
            }
        }
        BatchDialog.CONVERT, BatchDialog.EXPORT, BatchDialog.EMBED, null -> Unit
    }

    // Conversion passes null for withTranslation, so BatchFormatDialog shows no translation rows
    // and labels its confirm as convert. The translation value in the callback is ignored.
    if (showConvertSheet.value) {
        BatchFormatDialog(R.string.ml_music_library_target_lyrics_format, null, onDismiss = { showConvertSheet.value = false }) { format, _ ->
            progressLabel.value = R.string.ml_music_library_converting_lyrics
            // A new handler is built on each confirm. It receives the sheet flag, the busy and
            // progress states and the selection, then runs with the chosen format.
            BatchLyricsActionHandler(state.displayAudioFiles, state.scope, showConvertSheet, isBusy, state.selectedPaths, progress, state.context, 0)
                .invoke(format)
        }
    }
    if (showExportSheet.value) {
        // These states are remembered inside the if-block. Each time the export sheet opens, the
        // format resets to TTML, translation resets to true and the folder is read again from
        // prefs.
        val format = remember { mutableStateOf(BatchLyricsTargetFormat.TTML) }
        val translation = remember { mutableStateOf<Boolean?>(true) }
        // The saved export folder, or null when none has been stored under
        // BATCH_EXPORT_DIRECTORY_KEY.
        val saveDirectory = remember { mutableStateOf(prefs.getString(BATCH_EXPORT_DIRECTORY_KEY, null)) }
        // Defaults to writing beside each audio file only when no folder is saved. With a saved
        // folder, the sheet opens on the folder row.
        val saveToAudioDirectory = remember { mutableStateOf(saveDirectory.value == null) }
        // The arguments are positional. Passing true for withTranslation shows the translation
        // rows. The format and translation states replace the dialog's own defaults, and the
        // folder rows are appended below the format choices.
        BatchFormatDialog(
            R.string.ml_music_library_external_lyrics_format, true, { showExportSheet.value = false }, format, translation,
            { BatchExportFolderRows(saveToAudioDirectory, saveDirectory) }
        ) { _, _ ->
            progressLabel.value = R.string.ml_music_library_saving_external_lyrics
            // The confirm's own values are not used. DeferredCallback is handed prefs, the format,
            // translation and folder states, and a lambda that runs the export handler with a
            // BatchLyricsExternalExportConfig. It is invoked at once.
            DeferredCallback(prefs, { config: BatchLyricsExternalExportConfig ->
                BatchLyricsActionHandler(state.displayAudioFiles, state.scope, showExportSheet, isBusy, state.selectedPaths, progress, state.context, 1)
                    .invoke(config)
            }, format, translation, saveToAudioDirectory, saveDirectory, 9).invoke()
        }
    }
    if (showEmbedSheet.value) {
        // Computed once per opening: the selected songs for which resolveExternalTtmlFile finds a
        // file. Because the remember has no key, a selection change while the sheet is open is not
        // picked up, and files are not resolved again on recomposition.
        val candidates = remember { state.selectedFiles().filter { resolveExternalTtmlFile(it) != null } }
        BatchTtmlEmbedDialog(candidates, prefs, onDismiss = { showEmbedSheet.value = false }) { config, targets ->
            progressLabel.value = R.string.ml_music_library_embedding_lyrics
            // Recorded before the handler runs, so the effect below knows which songs to reread.
            embeddedFiles.value = targets
            BatchLyricsTtmlEmbedHandler(showEmbedSheet, state.scope, state.context, isBusy, progress).invoke(config, targets)
        }
    }
    // Once an embed is done, the library rereads the tags of the songs it wrote.
    LaunchedEffect(isBusy.value) {
        // The effect restarts whenever isBusy flips, and acts only when busy is false and songs
        // are pending. For example, embedding 3 songs sets busy to true (no-op); when busy returns
        // to false, 3 rereads run. Cancel also sets busy to false, so rereads follow a cancel too.
        if (!isBusy.value && embeddedFiles.value.isNotEmpty()) {
            val files = embeddedFiles.value
            // Emptied before the rereads start, so a later flip of isBusy does not reread the same
            // songs.
            embeddedFiles.value = emptyList()
            files.forEach { refreshAudioFileMetadata(state.context, it.path, state.allAudioFiles, reparseMetadata = false) }
        }
    }

    // Read once into a local, so the null check smart-casts and the pair used stays the same
    // throughout this composition.
    val current = progress.value
    if (isBusy.value && current != null) {
        // onDismissRequest is empty, so back presses and outside taps do not close the dialog.
        // Only Cancel ends the wait.
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(progressLabel.value)) },
            text = MusicLibraryComposeFunction(
                current.first, current.second, Modifier, 0, 0,
                when (progressLabel.value) {
                    // The label picks the body's last argument. The tag match, lyric match and
                    // rename labels are not listed here, so they fall to 3.
                    R.string.ml_music_library_saving_external_lyrics -> 0
                    R.string.ml_music_library_embedding_lyrics -> 1
                    R.string.ml_music_library_converting_lyrics -> 2
                    else -> 3
                }
            ) as @Composable () -> Unit,
            confirmButton = {
                TextButton(onClick = { isCancelled.value = true; isBusy.value = false }) {
                    // Sets both flags together. The dialog disappears at once, and the runner sees
                    // isCancelled.
                    Text(stringResource(R.string.ml_music_library_cancel_match))
                }
            }
        )
    }

    val matchResult = batchMatchResult.value
    // The dialog needs both the flag and a result. Keeping the result in a local lets the
    // callbacks below capture one fixed value.
    if (showBatchMatchResult.value && matchResult != null) {
        BatchMatchResultDialog(
            result = matchResult,
            saved = batchMatchSaved.value,
            onSave = {
                batchMatchSaved.value = true
                state.scope.launch {
                    // batchMatchSaved is set to true before the launch. The dialog then switches
                    // to revert mode at once, so Save cannot be pressed twice.
                    batchMatchSaveStep(
                        state.context, matchResult, batchMatchConfig.value, state.allAudioFiles, state.scope,
                        state.displayUpdateVersion, state.displayUpdateJob, state.isUpdatingDisplayList, state.favoritePaths,
                        state.sortType, state.sortOrder, state.displayAudioFiles, state.searchQuery, state.lyricSearchIndex,
                        state.commentSearchIndex, state.albumTrackSortCache, state.artistSplitWhitelist, state.featuringKeywords,
                        state.searchArtistResults, state.searchAlbumResults, state.trackSortWarmupJob, state.trackSortWarmupKey,
                        state.hasCompletedInitialDisplayBuild, state.completedSearchResultVersion, batchMatchResult, showBatchMatchResult
                    )
                }
            },
            onUndo = { item, key ->
                val undo = BatchMatchFunction(
                    state.scope, state.displayUpdateVersion, state.displayUpdateJob, state.isUpdatingDisplayList, state.allAudioFiles,
                    state.favoritePaths, state.sortType, state.sortOrder, state.displayAudioFiles, state.searchQuery,
                    state.lyricSearchIndex, state.commentSearchIndex, state.albumTrackSortCache, state.artistSplitWhitelist,
                    state.featuringKeywords, state.searchArtistResults, state.searchAlbumResults, state.trackSortWarmupJob,
                    state.trackSortWarmupKey, state.context, state.hasCompletedInitialDisplayBuild, state.completedSearchResultVersion
                )
                state.scope.launch {
                    (undo.invoke(item, key) as Job).join()
                    // Assigned only after join returns, so the undo job for this field has fully
                    // finished first. The key is a matchedData key or "cover".
                    batchMatchResult.value = matchResult.copy()
                }
            },
            onDismiss = { showBatchMatchResult.value = false }
        )
    }

    val lyricResult = lyricMatchResult.value
    // This dialog needs both the flag and a result.
    if (showLyricMatchResult.value && lyricResult != null) {
        ResultListDialog(
            title = stringResource(R.string.ml_music_library_match_lyrics_result),
            summary = batchSummary(lyricResult.success, lyricResult.failed),
            onDismiss = {
                showLyricMatchResult.value = false
                lyricResult.items.forEach { item ->
                    state.scope.launch { refreshAudioFileMetadata(state.context, item.audioFile.path, state.allAudioFiles, reparseMetadata = false) }
                }
            }
        ) {
            // Rows follow the order of lyricResult.items.
            items(lyricResult.items) { item ->
                ResultRow(item.audioFile.displayTitle, when (item.matchStatus) {
                    // A success row shows the source name, or an empty name when matchSource is
                    // null.
                    MatchStatus.SUCCESS -> stringResource(R.string.ml_music_library_from_source, item.matchSource?.name.orEmpty())
                    // A skipped row shows the skipped label joined to the error text with " · ".
                    // Failures show only the error text.
                    MatchStatus.SKIPPED -> stringResource(R.string.ml_music_library_status_skipped) + " · " + item.error.orEmpty()
                    else -> item.error.orEmpty()
                })
            }
        }
    }

    if (showRenamePreview.value) {
        AlertDialog(
            onDismissRequest = { showRenamePreview.value = false },
            title = { Text(stringResource(R.string.ml_music_library_rename_preview)) },
            text = {
                LazyColumn(Modifier.heightIn(max = 420.dp)) {
                    // The list is capped at 420 dp, so a long preview scrolls inside the dialog.
                    items(renamePreview.value) { RenamePreviewItemCard(it) }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showRenamePreview.value = false
                    progressLabel.value = R.string.ml_music_library_batch_rename
                    state.scope.launch {
                        // Both calls run in one coroutine, one after the other. applyRenameResults
                        // reads renameResult, which runBatchRename fills.
                        runBatchRename(state.context, isBusy, renamePreview, renameProgress, renameConfig, renameResult, showRenameResult)
                        applyRenameResults(
                            state.context, state.allAudioFiles, renameResult, state.scope, state.lyricSearchIndex,
                            state.commentSearchIndex, state.lyricSearchIndexJob, state.searchQuery, state.displayUpdateVersion,
                            state.displayUpdateJob, state.isUpdatingDisplayList, state.favoritePaths, state.sortType, state.sortOrder,
                            state.displayAudioFiles, state.albumTrackSortCache, state.artistSplitWhitelist, state.featuringKeywords,
                            state.searchArtistResults, state.searchAlbumResults, state.trackSortWarmupJob, state.trackSortWarmupKey,
                            state.hasCompletedInitialDisplayBuild, state.completedSearchResultVersion, state.commentSearchIndexJob
                        )
                        // The selection holds paths and the rename has changed them, so it is
                        // cleared only after the results are applied.
                        state.selectedPaths.clear()
                    }
                }) { Text(stringResource(R.string.ml_music_library_confirm_rename)) }
            },
            dismissButton = { TextButton(onClick = { showRenamePreview.value = false }) { Text(stringResource(R.string.common_cancel)) } }
        )
    }

    val renamed = renameResult.value
    // This dialog needs both the flag and a result.
    if (showRenameResult.value && renamed != null) {
        ResultListDialog(
            title = stringResource(R.string.ml_music_library_rename_completed),
            summary = batchSummary(renamed.successCount, renamed.failedCount),
            onDismiss = { showRenameResult.value = false }
        ) {
            // Both calls add their items to the same lazy list, in this order, under one summary.
            LazyListRenameAction(renamed, 0).invoke(this)
            LazyListRenameAction(renamed, 1).invoke(this)
        }
    }
}

/** A batch operation's progress: done of total, and a bar. */
@Composable
internal fun BatchProgressContent(current: Int, total: Int, modifier: Modifier) {
    Column(modifier) {
        Text("$current / $total")
        // The lambda form reads the fraction at draw time. A total of 0 yields 0f rather than the
        // NaN of 0f/0; for example, 3 of 12 yields 0.25.
        LinearProgressIndicator(
            progress = { if (total == 0) 0f else current.toFloat() / total },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        )
    }
}

/**
 * Formats both counts from their string resources and joins them with " · ". For example, 8 and 2
 * give the success text for 8, a dot, then the failed text for 2.
 */
@Composable
private fun batchSummary(success: Int, failed: Int): String =
    stringResource(R.string.ml_music_library_match_success, success) + " · " + stringResource(R.string.ml_music_library_match_failed, failed)

@Composable
private fun ResultRow(title: String, detail: String) {
    // Used for each lyric match result row.
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(title, style = MaterialTheme.typography.bodyMedium)
        // The detail line is left out when it is empty, so a row without one has no blank gap.
        if (detail.isNotEmpty()) Text(detail, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The shared shell for the result lists. The caller adds rows through a LazyListScope builder.
 * Close and an outside tap both call onDismiss, so the lyric result's metadata refresh runs either
 * way.
 */
@Composable
private fun ResultListDialog(
    title: String,
    summary: String,
    onDismiss: () -> Unit,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                Text(summary, style = MaterialTheme.typography.labelLarge)
                // Capped at 420 dp, so long results scroll below a summary that stays fixed.
                LazyColumn(Modifier.heightIn(max = 420.dp), content = content)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } }
    )
}

/**
 * The whole row toggles the checkbox. onChange receives the inverse of the current state.
 */
@Composable
private fun CheckRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        // onCheckedChange is null, so the box itself is not a separate click target, and a tap
        // anywhere on the row reaches the row's own handler.
        Checkbox(checked = checked, onCheckedChange = null)
        Text(label, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * A tap on the row calls onSelect. When onRadioClick is null, the radio takes no clicks of its
 * own. When it is set, taps on the radio run that handler instead of onSelect.
 */
@Composable
private fun RadioRow(label: String, selected: Boolean, onRadioClick: (() -> Unit)? = null, onSelect: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onRadioClick)
        Text(label, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * This order also fixes the order in which chosen sources are stored in the config.
 */
private val TAG_SOURCE_LABELS = listOf(Source.ITUNES to "Apple Music", Source.QM to "QQ Music", Source.NE to "NetEase Cloud Music")
/**
 * Plays the same role for the lyric sources; these labels are shown as they stand.
 */
private val LYRIC_SOURCE_LABELS = listOf(Source.AMLLDB to "AMLL TTML DB", Source.KG to "Kugou")

/**
 * Every change writes a new copy of the config, so the MutableState notices it. Start stays
 * disabled until at least one source is checked.
 */
@Composable
private fun BatchMatchConfigDialog(config: MutableState<BatchMatchConfig>, onDismiss: () -> Unit, onStart: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.ml_music_library_batch_match_tags_config)) },
        text = {
            LazyColumn(Modifier.heightIn(max = 480.dp)) {
                // The section headers are single items, so they scroll together with the rows.
                item { Text(stringResource(R.string.ml_music_library_match_sources), style = MaterialTheme.typography.labelLarge) }
                items(TAG_SOURCE_LABELS) { (source, label) ->
                    CheckRow(label, source in config.value.sources) { on ->
                        val sources = if (on) config.value.sources + source else config.value.sources - source
                        // Rebuilds the sources in TAG_SOURCE_LABELS order, keeping only members.
                        // Toggling ITUNES on when the sources are [NE] gives [NE, ITUNES], which
                        // is stored as [ITUNES, NE]. Duplicates and sources missing from this list
                        // drop out.
                        config.value = config.value.copy(sources = TAG_SOURCE_LABELS.map { it.first }.filter { it in sources })
                    }
                }
                item {
                    Text(stringResource(R.string.ml_music_library_match_mode), style = MaterialTheme.typography.labelLarge)
                    Text(stringResource(R.string.ml_music_library_tag_match_mode_desc), style = MaterialTheme.typography.bodySmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // One button per mode sets that mode on every field at once.
                        FieldMatchMode.entries.forEach { mode ->
                            TextButton(onClick = { config.value = config.value.copy(fields = config.value.fields.map { it.copy(mode = mode) }) }) {
                                // SUPPLEMENT shows the "all supplement" text, and any other mode
                                // shows the overwrite text.
                                Text(stringResource(if (mode == FieldMatchMode.SUPPLEMENT) R.string.ml_music_library_all_supplement else R.string.ml_music_library_all_overwrite))
                            }
                        }
                    }
                    Text(stringResource(R.string.ml_music_library_match_fields), style = MaterialTheme.typography.labelLarge)
                }
                // The per-field updates match on key, so fields sharing a key change together.
                items(config.value.fields) { field ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) {
                            CheckRow(stringResource(field.labelRes), field.enabled) { on ->
                                config.value = config.value.copy(fields = config.value.fields.map { if (it.key == field.key) it.copy(enabled = on) else it })
                            }
                        }
                        // Toggles a single field's mode: SUPPLEMENT becomes OVERWRITE, and any
                        // other mode becomes SUPPLEMENT.
                        TextButton(onClick = {
                            val next = if (field.mode == FieldMatchMode.SUPPLEMENT) FieldMatchMode.OVERWRITE else FieldMatchMode.SUPPLEMENT
                            config.value = config.value.copy(fields = config.value.fields.map { if (it.key == field.key) it.copy(mode = next) else it })
                        }) {
                            Text(stringResource(if (field.mode == FieldMatchMode.SUPPLEMENT) R.string.ml_music_library_mode_supplement else R.string.ml_music_library_mode_overwrite))
                        }
                    }
                }
                item {
                    // The heading shows the current thread count, whatever its value.
                    Text(stringResource(R.string.ml_music_library_thread_count, config.value.threadCount), style = MaterialTheme.typography.labelLarge)
                    Row {
                        // Only 1, 3 and 5 are offered. A config holding another count shows no
                        // radio as selected.
                        listOf(1, 3, 5).forEach { n ->
                            RadioButton(selected = config.value.threadCount == n, onClick = { config.value = config.value.copy(threadCount = n) })
                            Text("$n", modifier = Modifier.align(Alignment.CenterVertically))
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onStart, enabled = config.value.sources.isNotEmpty()) { Text(stringResource(R.string.ml_music_library_start_match)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/**
 * Has two modes. Before saving, it offers Save (enabled only when at least one song matched) and
 * Cancel. After saving, it shows Close and per-field Revert buttons.
 */
@Composable
private fun BatchMatchResultDialog(
    result: BatchMatchResult,
    saved: Boolean,
    onSave: () -> Unit,
    onUndo: (BatchMatchItem, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissing only hides the dialog; the result stays in its state.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.ml_music_library_match_result)) },
        text = {
            Column {
                // The counts are read from the result object.
                Text(batchSummary(result.success, result.failed), style = MaterialTheme.typography.labelLarge)
                LazyColumn(Modifier.heightIn(max = 420.dp)) {
                    // Rows follow the order of result.items.
                    items(result.items) { item ->
                        Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                            Text(item.audioFile.displayTitle, style = MaterialTheme.typography.bodyMedium)
                            if (item.matchStatus == MatchStatus.SUCCESS) {
                                // The score is multiplied by 100 and truncated, so 0.876 shows as
                                // 87.
                                Text(
                                    stringResource(R.string.ml_music_library_similarity_percent, (item.similarityScore * 100).toInt()) + " · " +
                                        stringResource(R.string.ml_music_library_from_source, item.matchSource?.name.orEmpty()),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                // One row per matched field. Revert appears only after saving,
                                // because there is nothing to undo before then.
                                item.matchedData.forEach { (key, value) ->
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text("$key: $value", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                                        if (saved) TextButton(onClick = { onUndo(item, key) }) { Text(stringResource(R.string.ml_music_library_revert)) }
                                    }
                                }
                                // The cover has no matchedData entry, so it gets its own row with
                                // the fixed undo key "cover".
                                if (item.coverBitmap != null) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(stringResource(R.string.ml_music_library_field_cover), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                                        if (saved) TextButton(onClick = { onUndo(item, "cover") }) { Text(stringResource(R.string.ml_music_library_revert)) }
                                    }
                                }
                            } else {
                                // Rows that are not successes show only their error, in the error
                                // colour.
                                Text(item.error.orEmpty(), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {
            if (saved) TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) }
            else TextButton(onClick = onSave, enabled = result.success > 0) { Text(stringResource(R.string.ml_music_library_confirm_save)) }
        },
        dismissButton = { if (!saved) TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** The lyric match sheet: its content (showBatchMatchLyricsBlock) keeps the content's scrolling from dragging the sheet. */
@Composable
private fun BatchLyricMatchConfigDialog(
    dialog: MutableState<*>, isCancelled: MutableState<Boolean>, progress: MutableState<Pair<Int, Int>?>, isBusy: MutableState<Boolean>,
    result: MutableState<BatchLyricMatchResult?>, showResult: MutableState<Boolean>, prefs: SharedPreferences, onDismiss: () -> Unit,
    onStart: (BatchLyricMatchConfig) -> Unit
) {
    // Uses only the interface's default methods, which consume nothing. remember keeps one
    // instance across recompositions.
    val blockSheetDragFromContent = remember { object : NestedScrollConnection {} }
    // Both parameters of the sheet lambda are ignored. The content is passed this column scope and
    // the current composer.
    TimingSheet(onDismiss) { _, _ ->
        ComposableBlockLambda(
            blockSheetDragFromContent, R.string.ml_music_library_batch_match_lyrics, dialog, isCancelled, progress, isBusy, result, showResult,
            onDismiss, prefs, onStart
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * The lyric match sheet's content, run with the caller's composer: the sources, the mode and Cancel / Start (onStart with
 * the config chosen). title names the sheet. The match's states (dialog … showResult) and prefs are handed along by the
 * caller for onStart; the body reads none of them.
 */
fun showBatchMatchLyricsBlock(
    connection: NestedScrollConnection, title: Int, dialog: MutableState<*>, isCancelled: MutableState<Boolean>,
    progress: MutableState<Pair<Int, Int>?>, isBusy: MutableState<Boolean>, result: MutableState<BatchLyricMatchResult?>,
    showResult: MutableState<Boolean>, onDismiss: () -> Unit, prefs: SharedPreferences, onStart: (BatchLyricMatchConfig) -> Unit,
    column: ColumnScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // Remembered in this body, so each opening starts from a default BatchLyricMatchConfig rather
    // than the previous choice.
    var config by remember { mutableStateOf(BatchLyricMatchConfig()) }
    SheetColumn(title, {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        // Start hands over the config as it stands and is disabled until a source is checked.
        TextButton(onClick = { onStart(config) }, enabled = config.sources.isNotEmpty()) { Text(stringResource(R.string.ml_music_library_start_match)) }
    }) {
        // The connection is attached to the content column only, not to the buttons.
        Column(Modifier.nestedScroll(connection)) {
            Text(stringResource(R.string.ml_music_library_lyrics_match_sources), style = MaterialTheme.typography.labelLarge)
            LYRIC_SOURCE_LABELS.forEach { (source, label) ->
                CheckRow(label, source in config.sources) { on ->
                    val sources = if (on) config.sources + source else config.sources - source
                    // Stores the sources in LYRIC_SOURCE_LABELS order, with the same
                    // rebuild-and-filter step used for tag sources.
                    config = config.copy(sources = LYRIC_SOURCE_LABELS.map { it.first }.filter { it in sources })
                }
            }
            Text(stringResource(R.string.ml_music_library_match_mode), style = MaterialTheme.typography.labelLarge)
            Text(stringResource(R.string.ml_music_library_lyric_match_mode_desc), style = MaterialTheme.typography.bodySmall)
            // Each mode gets one radio row; choosing one writes a copy of the config with that
            // mode.
            listOf(
                LyricMatchMode.SUPPLEMENT to R.string.ml_music_library_mode_supplement,
                LyricMatchMode.OVERWRITE to R.string.ml_music_library_mode_overwrite,
                LyricMatchMode.EXTERNAL to R.string.ml_music_library_mode_external
            ).forEach { (mode, label) -> RadioRow(stringResource(label), config.mode == mode) { config = config.copy(mode = mode) } }
        }
    }
}

/** A target format (and, for export, whether the translation goes along: [withTranslation] non-null). */
@Composable
private fun BatchFormatDialog(
    title: Int,
    withTranslation: Boolean?,
    onDismiss: () -> Unit,
    format: MutableState<BatchLyricsTargetFormat> = remember { mutableStateOf(BatchLyricsTargetFormat.TTML) },
    translation: MutableState<Boolean?> = remember { mutableStateOf(withTranslation) },
    extraRows: @Composable () -> Unit = {},
    onConfirm: (BatchLyricsTargetFormat, Boolean?) -> Unit
) {
    // The default states are remembered per call site. Conversion uses them, so they reset each
    // time its sheet opens.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = {
            Column {
                // Each format gets separate handlers for the radio and for the row, both built
                // from BatchLyricsFormatAction.
                BatchLyricsTargetFormat.entries.forEach {
                    RadioRow(stringResource(it.labelRes), format.value == it, { BatchLyricsFormatAction(it, format, 1).invoke() }) {
                        BatchLyricsFormatAction(it, format, 0).invoke()
                    }
                }
                // The translation rows appear only while the translation state is non-null.
                // Conversion's default state starts from null, so it never shows them.
                translation.value?.let { current ->
                    RadioRow(stringResource(R.string.ml_music_library_include_translation), current) { translation.value = true }
                    RadioRow(stringResource(R.string.ml_music_library_keep_lyrics_only), !current) { translation.value = false }
                }
                extraRows()
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(format.value, translation.value) }) {
                // The confirm label depends on the withTranslation argument, not on the
                // translation state.
                Text(stringResource(if (withTranslation == null) R.string.ml_music_library_confirm_convert else R.string.ml_music_library_confirm))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** Where the export writes: beside each audio file, or in a folder picked through the system's picker. */
@Composable
private fun BatchExportFolderRows(saveToAudioDirectory: MutableState<Boolean>, saveDirectory: MutableState<String?>) {
    // The picker is registered here, so this composable must stay in the composition until its
    // result arrives.
    val context = LocalContext.current
    // The chosen tree URI, or null if the user backs out, goes to PreviewCallbackWrapper together
    // with both states.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        PreviewCallbackWrapper(context, saveDirectory, saveToAudioDirectory, 2).invoke(uri)
    }
    Text(stringResource(R.string.ml_music_library_save_directory), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
    RadioRow(stringResource(R.string.ml_music_library_save_to_audio_directory), saveToAudioDirectory.value) { saveToAudioDirectory.value = true }
    // Shows the saved folder, or the pick prompt when there is none. A tap launches the picker
    // with no start location instead of selecting the row, so only what the callback writes can
    // select it.
    RadioRow(saveDirectory.value ?: stringResource(R.string.ml_settings_pick_folder), !saveToAudioDirectory.value) { picker.launch(null) }
}

/** The embed sheet: its content (showBatchLyricsEmbedSheet) is built anew with the songs checked so far. */
@Composable
private fun BatchTtmlEmbedDialog(
    candidates: List<AudioFile>,
    prefs: SharedPreferences,
    onDismiss: () -> Unit,
    onConfirm: (BatchLyricsExternalTtmlEmbedConfig, List<AudioFile>) -> Unit
) {
    // The target tag starts on the lyrics field, and keeping the TTML afterwards is the default.
    val target = remember { mutableStateOf(BatchLyricsEmbedTarget.LYRICS) }
    val deleteSourceTtml = remember { mutableStateOf(false) }
    // Every candidate starts out checked. The list holds paths, and taps add or remove them.
    val chosenPaths = remember { mutableStateListOf<String>().apply { addAll(candidates.map { it.path }) } }
    TimingSheet(onDismiss) { _, _ ->
        val chosen = chosenPaths.toSet()
        ComposableBlockLambda(
            Modifier.heightIn(max = 240.dp), candidates, R.string.ml_music_library_batch_embed_lyrics, chosen, chosenPaths, target,
            deleteSourceTtml, onDismiss, prefs, onConfirm, candidates.filterTo(ArrayList()) { it.path in chosen }
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * The embed sheet's content, run with the caller's composer: the target tag, whether the TTML goes afterwards, and the
 * songs with a same-name TTML (the list takes modifier), checked as chosen says (a tap toggles one in chosenPaths);
 * Confirm hands onConfirm the config and the checked songs. title names the sheet; prefs is handed along, the body reads it not.
 */
fun showBatchLyricsEmbedSheet(
    modifier: Modifier, candidates: List<AudioFile>, title: Int, chosen: Set<String>, chosenPaths: SnapshotStateList<String>,
    target: MutableState<BatchLyricsEmbedTarget>, deleteSourceTtml: MutableState<Boolean>, onDismiss: () -> Unit, prefs: SharedPreferences,
    onConfirm: (BatchLyricsExternalTtmlEmbedConfig, List<AudioFile>) -> Unit, checked: ArrayList<AudioFile>,
    column: ColumnScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    SheetColumn(title, {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        // Confirm hands over the checked songs and is disabled when none are checked.
        TextButton(onClick = { onConfirm(BatchLyricsExternalTtmlEmbedConfig(target.value, deleteSourceTtml.value), checked) }, enabled = checked.isNotEmpty()) {
            Text(stringResource(R.string.ml_music_library_confirm_embed))
        }
    }) {
        Text(stringResource(R.string.ml_music_library_embed_target_field), style = MaterialTheme.typography.labelLarge)
        // Each target gets separate handlers for the radio and the row, built from
        // MusicLibraryDeferredAction.
        listOf(
            BatchLyricsEmbedTarget.LYRICS to R.string.ml_music_library_embed_to_lyrics_field,
            BatchLyricsEmbedTarget.TTMLLYRIC to R.string.ml_music_library_embed_to_ttmllyric_field
        ).forEach { (option, label) ->
            RadioRow(stringResource(label), target.value == option, { MusicLibraryDeferredAction(option, target, 1).invoke() }) {
                MusicLibraryDeferredAction(option, target, 0).invoke()
            }
        }
        // This choice goes into the config as deleteSourceTtml.
        CheckRow(stringResource(R.string.ml_music_library_delete_source_ttml_after_embed), deleteSourceTtml.value) {
            deleteSourceTtml.value = it
        }
        // Uses the caller's modifier, which caps the height at 240 dp.
        LazyColumn(modifier) {
            // The row builder is made once per pass and sees this pass's snapshot and the live
            // list.
            val candidateRow = ExternalTtmlEmbedItemContent(candidates, chosen, chosenPaths)
            // Rows are indexed by position into candidates.
            items(candidates.size) { candidateRow(this, it) }
        }
    }
}

/**
 * The placeholder templates offered as quick picks.
 */
private val QUICK_RENAME_TEMPLATES = listOf("{artist} - {title}", "{title} - {artist}", "{index}. {title}", "{track} {title}")

@Composable
private fun BatchRenameConfigDialog(config: MutableState<RenameConfig>, onDismiss: () -> Unit, onPreview: () -> Unit) {
    // Every edit writes a new copy of the config. Preview stays disabled while the template is
    // blank.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.ml_music_library_batch_rename_config)) },
        text = {
            Column {
                // Free text. A quick template shows as selected only when the text equals it
                // exactly.
                OutlinedTextField(
                    value = config.value.template,
                    onValueChange = { config.value = config.value.copy(template = it) },
                    label = { Text(stringResource(R.string.ml_music_library_filename_template)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Text(stringResource(R.string.ml_music_library_rename_template_hint), style = MaterialTheme.typography.bodySmall)
                Text(stringResource(R.string.ml_music_library_quick_templates), style = MaterialTheme.typography.labelLarge)
                QUICK_RENAME_TEMPLATES.forEach { template ->
                    RadioRow(template, config.value.template == template) { config.value = config.value.copy(template = template) }
                }
                // Stored as renameTtmlTogether.
                CheckRow(stringResource(R.string.ml_music_library_rename_ttml_together), config.value.renameTtmlTogether) {
                    config.value = config.value.copy(renameTtmlTogether = it)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onPreview, enabled = config.value.template.isNotBlank()) { Text(stringResource(R.string.ml_music_library_rename_preview)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** One file of the rename preview: old and new name, the TTML that follows it, and any problem. */
@Composable
fun RenamePreviewItemCard(item: RenamePreviewItem) {
    // Shows the old name above the new one.
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(item.oldName, style = MaterialTheme.typography.bodySmall)
        Text("→ ${item.newName}", style = MaterialTheme.typography.bodyMedium)
        // Appears only when a TTML file is renamed along with the song.
        item.externalLyricRename?.let {
            Text(
                stringResource(R.string.ml_music_library_external_lyric_old_name_prefix) + it.oldName + "  " +
                    stringResource(R.string.ml_music_library_external_lyric_new_name_prefix) + it.newName,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // An error line appears only when the item has one.
        item.error?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
    }
}

/** One file of the rename result: its new name, or why it kept the old one. */
@Composable
fun BatchRenameResultItemRow(item: RenamePreviewItem) {
    // A successful rename shows the new name; a failed one shows the old name.
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(if (item.success) item.newName else item.oldName, style = MaterialTheme.typography.bodyMedium)
        if (!item.success) {
            // Falls back to a general failure text when the item has no error.
            Text(item.error ?: stringResource(R.string.ml_music_library_rename_failed), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
        }
    }
}
