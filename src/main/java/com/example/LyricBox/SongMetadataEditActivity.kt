/*
 * Hosts the tag editor for a single song or a batch of songs. The activity reads its extras and
 * hands them to SongMetadataEditScreen. The screen keeps every field, cover and dialog flag as
 * remembered state, fills that state through SongMetadataEditLoadLambda, and edits it through the
 * field items and change handlers. It saves through SongMetadataAction. Results from the image
 * crop, lyrics search, metadata search and video picker flow back into the same states. Every
 * dialog is driven by a Boolean or nullable state that some handler sets and the dialog's own
 * buttons clear.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.coroutines.cancellation.CancellationException
import android.util.Log
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.dorsarel.audiotag.model.AudioTagData
import com.example.LyricBox.ui.components.MenuAnchorPosition
import com.example.LyricBox.ui.theme.歌词转换Theme
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import unnamed.SongMetadataAction
import java.io.File
import unnamed.PreviewCallbackWrapper

/**
 * Edits the tags of one song (EXTRA_AUDIO_PATH, EXTRA_MEDIA_STORE_ID) or of several
 * (EXTRA_IS_BATCH_EDIT with EXTRA_SELECTED_PATHS). Saving returns RESULT_OK.
 */
class SongMetadataEditActivity : ComponentActivity() {
    /**
     * The extra keys the caller uses to start this activity. Single-song mode reads the path and
     * MediaStore id; batch mode reads the flag and the path list.
     */
    companion object {
        const val EXTRA_AUDIO_PATH = "audioPath"
        const val EXTRA_MEDIA_STORE_ID = "mediaStoreId"
        const val EXTRA_IS_BATCH_EDIT = "isBatchEdit"
        const val EXTRA_SELECTED_PATHS = "selectedPaths"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Batch mode is off unless the extra is set explicitly.
        val isBatchEdit = intent.getBooleanExtra(EXTRA_IS_BATCH_EDIT, false)
        // A missing list becomes an empty list, so the batch title and the loader always receive a
        // list.
        val selectedPaths = intent.getStringArrayListExtra(EXTRA_SELECTED_PATHS) ?: arrayListOf()
        val audioPath = intent.getStringExtra(EXTRA_AUDIO_PATH)
        // -1 stands for no MediaStore id when the extra is absent.
        val mediaStoreId = intent.getLongExtra(EXTRA_MEDIA_STORE_ID, -1L)
        setContent {
            歌词转换Theme {
                SongMetadataEditScreen(
                    audioPath = audioPath,
                    mediaStoreId = mediaStoreId,
                    isBatchEdit = isBatchEdit,
                    selectedPaths = selectedPaths,
                    onSaved = { setResult(Activity.RESULT_OK) },
                    onExit = { finish() }
                )
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped with the app's chosen language, so resources resolved
        // through this activity follow that language.
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }
}

/** The part of the editor's state a cover crop writes; the crop result is decoded into it. */
fun onMetadataCoverCropped(
    context: Context,
    result: Intent?,
    coverBitmap: MutableState<Bitmap?>,
    coverChanged: MutableState<Boolean>,
    coverRemoved: MutableState<Boolean>,
    modifiedField: MutableState<ModifiedField>,
    scope: kotlinx.coroutines.CoroutineScope
) {
    // Returns without changes when the result carries no intent or UCrop finds no output URI in
    // it. The cover states are then left as they were.
    val output = result?.let { UCrop.getOutput(it) } ?: return
    // The cropped file is decoded through pickImageCover in a coroutine, so decoding does not hold
    // up the result callback.
    scope.launch { pickImageCover(context, output, coverBitmap, coverChanged, coverRemoved, modifiedField) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SongMetadataEditScreen(
    audioPath: String?,
    mediaStoreId: Long,
    isBatchEdit: Boolean,
    selectedPaths: ArrayList<String>,
    onSaved: () -> Unit,
    onExit: () -> Unit
) {
    // Every remembered state below lives as long as this composition. They are passed by reference
    // to the loader, the save action, the field items and the handlers, which read and write the
    // same instances.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val prefs = remember { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    // The enabled fields are read from preferences once and then fixed for the screen's lifetime.
    // They set the order and count of the field rows and which custom fields are loaded.
    val enabledFields = remember { loadEnabledMetadataFields(prefs) }
    val KEEP = METADATA_KEEP
    // In batch mode every text field starts at METADATA_KEEP. In single mode fields start empty
    // and are filled when the load finishes.
    val initial = if (isBatchEdit) KEEP else ""

    val title = remember { mutableStateOf(initial) }
    val artist = remember { mutableStateOf(initial) }
    val album = remember { mutableStateOf(initial) }
    val year = remember { mutableStateOf(initial) }
    val trackNumber = remember { mutableStateOf(initial) }
    val discNumber = remember { mutableStateOf(initial) }
    val genre = remember { mutableStateOf(initial) }
    val albumArtist = remember { mutableStateOf(initial) }
    val composer = remember { mutableStateOf(initial) }
    val lyricist = remember { mutableStateOf(initial) }
    val rating = remember { mutableStateOf(initial) }
    val comment = remember { mutableStateOf(initial) }
    val copyright = remember { mutableStateOf(initial) }
    val lyrics = remember { mutableStateOf(initial) }
    val customFieldValues = remember { mutableStateMapOf<String, String>() }
    val originalCustomFieldValues = remember { mutableStateMapOf<String, String>() }
    val modifiedField = remember { mutableStateOf(ModifiedField()) }
    val redoHistory = remember { mutableStateOf(RedoHistory()) }
    val originalData = remember {
        // In batch mode originalData is built from KEEP right away, with no original cover and no
        // custom fields. In single mode it stays null until the loader, which receives it, fills
        // it.
        mutableStateOf<OriginalData?>(
            if (isBatchEdit) OriginalData(KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, KEEP, null, emptyMap()) else null
        )
    }
    val batchEditFieldValues = remember { mutableStateOf(BatchEditFieldValues()) }
    val tagData = remember { mutableStateOf<AudioTagData?>(null) }
    val coverBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val originalCoverBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val coverChanged = remember { mutableStateOf(false) }
    val coverRemoved = remember { mutableStateOf(false) }
    val videoCoverPath = remember { mutableStateOf<String?>(null) }
    val hasVideoCover = remember { mutableStateOf(false) }
    val audioFileName = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(true) }
    val isSaving = remember { mutableStateOf(false) }
    val hasInitializedEditableFields = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val showErrorDialog = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    val showBatchCompleteDialog = remember { mutableStateOf(false) }
    val showBatchProgressDialog = remember { mutableStateOf(false) }
    val isBatchCancelled = remember { mutableStateOf(false) }
    // Holds the batch counters as a pair, shown by the progress dialog as "first / second".
    val batchProgress = remember { mutableStateOf(0 to 0) }
    val currentSelectionField = remember { mutableStateOf<String?>(null) }
    val showFieldSelectionSheet = remember { mutableStateOf(false) }
    // Set only when the resolved accompaniment path names an existing regular file. Otherwise it
    // starts null and the row shows no accompaniment.
    val accompanimentPath = remember { mutableStateOf(audioPath?.let { resolveAccompanimentPath(it) }?.takeIf { File(it).isFile }) }
    val showRemoveAccompanimentConfirm = remember { mutableStateOf(false) }
    val showLyricsMoreMenu = remember { mutableStateOf(false) }
    val lyricsMoreMenuAnchor = remember { mutableStateOf<MenuAnchorPosition?>(null) }
    val showLyricsEditConfirmDialog = remember { mutableStateOf(false) }
    val showLyricsSelectionSheet = remember { mutableStateOf(false) }
    val showShiftTimestampDialog = remember { mutableStateOf(false) }
    val showLeaveDialog = remember { mutableStateOf(false) }
    val resolvedAudioDuration = remember { mutableStateOf<Long?>(null) }

    // Runs once when the screen enters composition.
    LaunchedEffect(Unit) {
        if (!isBatchEdit && audioPath == null) {
            // A single-song edit with no path raises the error dialog, but the load below still
            // runs afterwards.
            reportMissingFilePath { errorMessage.value = context.getString(R.string.metadata_edit_current_song_path_not_found); showErrorDialog.value = true }
        }
        // Custom fields are passed to the loader by name. The keys in enabledFields that
        // isCustomMetadataFieldKey accepts are mapped through customMetadataFieldNameFromKey.
        runCatching { SongMetadataEditLoadLambda(
            isBatchEdit, selectedPaths, scope, audioPath, context, mediaStoreId,
            enabledFields.filter { isCustomMetadataFieldKey(it) }.map { customMetadataFieldNameFromKey(it) },
            { }, batchEditFieldValues, isLoading, customFieldValues, originalCustomFieldValues, tagData, coverBitmap,
            originalCoverBitmap, hasInitializedEditableFields, title, artist, album, year, trackNumber, discNumber, genre,
            albumArtist, composer, lyricist, rating, comment, copyright, lyrics, originalData, videoCoverPath, hasVideoCover,
            audioFileName
        ).invokeSuspend() }.onFailure { if (it is CancellationException) throw it; StateSetterLambda(4, isLoading).invoke(it) }
    }

    // The save action receives this launcher. Its result callback is empty, so nothing here reacts
    // to the user's answer.
    val recoverableWritePermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an accepted crop updates the cover. A cancelled crop keeps the current cover.
            onMetadataCoverCropped(context, result.data, coverBitmap, coverChanged, coverRemoved, modifiedField, scope)
        }
    }
    val cropSource = remember { mutableStateOf<Uri?>(null) }
    val cropDestination = remember { mutableStateOf<Uri?>(null) }
    // The effect is keyed on cropSource, so it runs each time a new source is set.
    LaunchedEffect(cropSource.value) {
        val source = cropSource.value ?: return@LaunchedEffect
        // The source is cleared before launching. Without that, later recompositions with the same
        // source could start the crop again, and the reset itself runs into the early return
        // above.
        cropSource.value = null
        // cropDestination must be set before cropSource, otherwise the !! throws. The crop is
        // forced to a square of at most 1200 by 1200 pixels. A 4000×3000 photo, for example, comes
        // back at no more than 1200×1200.
        cropLauncher.launch(UCrop.of(source, cropDestination.value!!).withAspectRatio(1f, 1f).withMaxResultSize(1200, 1200).getIntent(context))
    }
    // The picked image URI goes to PreviewCallbackWrapper together with the two crop states.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        PreviewCallbackWrapper(context, cropSource, cropDestination, 4).invoke(uri)
    }
    val videoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val path = audioPath
        // Needs both a picked video and a song path. A video cover is stored per album and
        // computed from the audio path, so without a path nothing is saved.
        if (uri != null && path != null) {
            scope.launch {
                // pickVideoCover takes the album state itself rather than its text, so it can read
                // the album as it is when it runs.
                pickVideoCover(context, path, uri, album, videoCoverPath, hasVideoCover, showSuccessDialog, errorMessage, showErrorDialog)
            }
        }
    }

    // Sends a value to one field by its key through applyFieldSelection. The field's change
    // handler then records the edit in modifiedField, as a typed edit would be recorded.
    val applyField: (String, String) -> Unit = { field, value ->
        applyFieldSelection(field, value, isBatchEdit, KEEP, title, artist, album, year, trackNumber, discNumber, genre,
            albumArtist, composer, lyricist, rating, comment, copyright, lyrics, customFieldValues, originalCustomFieldValues,
            modifiedField, originalData)
    }
    val verbatimLyricsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val text = result.data?.getStringExtra(VerbatimLyricsActivity.EXTRA_LYRICS)
        // Only an accepted result that carries lyrics text replaces the lyrics field.
        if (result.resultCode == Activity.RESULT_OK && text != null) applyField("lyrics", text)
    }
    val metadataSearchLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // applyMetadataSearchResult writes the chosen values through applyField. When it
            // returns a path, that file is loaded as the new image cover.
            applyMetadataSearchResult(data, applyField)?.let { path ->
                scope.launch { pickImageCover(context, Uri.fromFile(File(path)), coverBitmap, coverChanged, coverRemoved, modifiedField) }
            }
        }
    }
    val openVerbatimLyricsSearch: (String) -> Unit = { keyword ->
        verbatimLyricsLauncher.launch(
            Intent(context, VerbatimLyricsActivity::class.java)
                .putExtra(VerbatimLyricsActivity.EXTRA_KEYWORD, keyword)
                .putExtra(VerbatimLyricsActivity.EXTRA_DURATION_MS, resolvedAudioDuration.value ?: 0L)
        )
    }

    // The save action is rebuilt on every recomposition from the current states. It gets the KEEP
    // marker, the batch progress and cancel states, the write-permission launcher and the dialog
    // flags that report its outcome.
    val save = SongMetadataAction(
        isBatchEdit, selectedPaths, scope, enabledFields, context, KEEP, recoverableWritePermissionLauncher,
        { _: String -> onSaved() }, false, onExit, isBatchCancelled, showBatchProgressDialog, batchProgress, customFieldValues,
        title, artist, album, year, trackNumber, discNumber, genre, albumArtist, composer, lyricist, rating, comment,
        copyright, lyrics, modifiedField, coverChanged, coverBitmap, coverRemoved, showPermissionDialog,
        showBatchCompleteDialog, audioPath ?: "", mediaStoreId, isSaving, tagData, hasVideoCover, videoCoverPath,
        errorMessage, showErrorDialog, null, resolvedAudioDuration, originalCustomFieldValues, originalData,
        originalCoverBitmap, showSuccessDialog, 0
    ) as () -> Unit
    // A lambda rather than a value, so the check reads the states when back is pressed instead of
    // when the screen last composed.
    val unsaved = {
        hasUnsavedChanges(
            isBatchEdit, enabledFields, KEEP, customFieldValues, title, artist, album, year, trackNumber, discNumber,
            genre, albumArtist, composer, lyricist, rating, comment, copyright, lyrics, modifiedField
        )
    }
    // System back follows the same rule as the top bar's back button. With unsaved changes the
    // leave dialog opens; otherwise the screen exits directly.
    BackHandler { if (unsaved()) showLeaveDialog.value = true else onExit() }

    // Returns the lambda that opens the audio picker. The picker's dialogs are composed inside the
    // call, and the lambda is given to the field items for the accompaniment row.
    val pickAccompaniment = rememberAccompanimentPicker(
        context, scope, audioPath, accompanimentPath, showRemoveAccompanimentConfirm, showPermissionDialog, errorMessage, showErrorDialog
    )
    // Builds the renderer for one field row. The list below calls it with the row index into
    // enabledFields.
    val fieldItem = SongMetadataFieldItem(
        enabledFields, title, isBatchEdit, modifiedField, artist, album, year, trackNumber, discNumber, genre,
        albumArtist, composer, lyricist, rating, comment, copyright, lyrics, scope, lazyListState, pickAccompaniment,
        customFieldValues, KEEP, originalCustomFieldValues, originalData, redoHistory, coverBitmap, originalCoverBitmap,
        coverChanged, coverRemoved, currentSelectionField, showFieldSelectionSheet, accompanimentPath,
        showRemoveAccompanimentConfirm, enabledFields, openVerbatimLyricsSearch, context, showLyricsMoreMenu, lyricsMoreMenuAnchor,
        showLyricsEditConfirmDialog, showLyricsSelectionSheet, showShiftTimestampDialog, errorMessage, showErrorDialog
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (isBatchEdit) stringResource(R.string.metadata_edit_title_batch, selectedPaths.size)
                        else stringResource(R.string.metadata_edit_title_single)
                    )
                },
                navigationIcon = {
                    TextButton(onClick = { if (unsaved()) showLeaveDialog.value = true else onExit() }) {
                        Text(stringResource(R.string.common_back))
                    }
                },
                actions = {
                    // The icons are drawn in onPrimary, for buttons filled with the primary colour.
                    FilledIconButton(onClick = {
                        metadataSearchLauncher.launch(
                            Intent(context, AudioMetadataSearchActivity::class.java)
                                .putExtra(AudioMetadataSearchActivity.EXTRA_KEYWORD, buildLyricsSearchKeyword(KEEP, title, artist))
                        )
                    }, enabled = !isLoading.value) { searchMetadataIcon() }
                    FilledIconButton(onClick = save, enabled = !isSaving.value && !isLoading.value) { saveIcon() }
                }
            )
        }
    ) { padding ->
        if (isLoading.value) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // While loading, only the spinner is composed. The cover header and field rows cannot
            // be edited until the load clears isLoading.
            return@Scaffold
        }
        LazyColumn(
            state = lazyListState,
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(bottom = 8.dp)) {
                    imageCoverHeader()
                    coverBitmap.value?.let {
                        Image(it.asImageBitmap(), contentDescription = stringResource(R.string.metadata_edit_cd_cover), modifier = Modifier.size(160.dp))
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { imagePicker.launch("image/*") }) { selectImageCoverLabel() }
                        if (coverBitmap.value != null) {
                            // Removing the cover marks it removed and not changed. Both cover
                            // flags are set in modifiedField, which lets the undo button bring the
                            // original back.
                            TextButton(onClick = {
                                coverBitmap.value = null
                                coverRemoved.value = true
                                coverChanged.value = false
                                modifiedField.value = modifiedField.value.copy(cover = true, coverRemoved = true)
                            }) { removeImageCoverLabel() }
                        }
                        // While the cover is modified the button undoes the change. Once it is
                        // undone and a redo is recorded, the same button redoes it. The label
                        // follows that choice.
                        if (modifiedField.value.cover || modifiedField.value.canRedoCover) {
                            TextButton(onClick = {
                                if (modifiedField.value.cover) {
                                    undoField(originalData, redoHistory, title, modifiedField, artist, album, year, trackNumber, discNumber, genre,
                                        albumArtist, composer, lyricist, rating, comment, copyright, lyrics, coverBitmap, originalCoverBitmap,
                                        coverChanged, coverRemoved, "cover")
                                } else {
                                    redoField(redoHistory, title, modifiedField, artist, album, year, trackNumber, discNumber, genre,
                                        albumArtist, composer, lyricist, rating, comment, copyright, lyrics, coverBitmap, originalCoverBitmap,
                                        coverChanged, coverRemoved, "cover")
                                }
                            }) { Text(stringResource(if (modifiedField.value.cover) R.string.common_undo else R.string.common_redo)) }
                        }
                    }
                    // Only a single-song edit shows the video cover controls, since the cover file
                    // is resolved from one song's path and album.
                    if (!isBatchEdit) {
                        videoCoverHeader()
                        Text(videoCoverPath.value ?: "")
                        Button(onClick = { videoPicker.launch("video/*") }) { selectVideoCoverLabel() }
                    }
                }
            }
            // One row per enabled field, in the order the preferences give.
            items(enabledFields.size) { index -> fieldItem(this, index) }
        }
    }

    if (showFieldSelectionSheet.value) {
        // A missing field key becomes an empty string. It is then treated as a custom field by
        // applyFieldSelection.
        val field = currentSelectionField.value ?: ""
        ModalBottomSheet(onDismissRequest = { showFieldSelectionSheet.value = false }) {
            Text(stringResource(R.string.metadata_edit_select_field), modifier = Modifier.padding(16.dp))
            (listOf(KEEP) + batchEditFieldValues.value.valuesFor(field)).forEach { value ->
                TextButton(onClick = {
                    applyFieldSelection(field, value, isBatchEdit, KEEP, title, artist, album, year, trackNumber, discNumber, genre,
                        albumArtist, composer, lyricist, rating, comment, copyright, lyrics, customFieldValues, originalCustomFieldValues,
                        modifiedField, originalData)
                    showFieldSelectionSheet.value = false
                }) { Text(value, maxLines = 2) }
            }
        }
    }
    AudioLyricsSourceChooser(1, audioPath, mediaStoreId, showLyricsSelectionSheet)
    if (showLyricsEditConfirmDialog.value) {
        AlertDialog(
            onDismissRequest = { showLyricsEditConfirmDialog.value = false },
            title = { leaveDialogTitle() },
            text = { discardDialogText() },
            confirmButton = {
                TextButton(onClick = {
                    showLyricsEditConfirmDialog.value = false
                    openLyricTimingByPreference(showLyricsSelectionSheet)
                }) { startEditLyricsLabel() }
            },
            dismissButton = { TextButton(onClick = { showLyricsEditConfirmDialog.value = false }) { leaveDialogCancelLabel() } }
        )
    }
    if (showShiftTimestampDialog.value) {
        // Remembered inside the if, so the text starts empty each time the dialog opens and is
        // discarded when it closes.
        val shiftText = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showShiftTimestampDialog.value = false },
            title = { shiftTimestampDialogTitle() },
            text = {
                OutlinedTextField(shiftText.value, { shiftText.value = it }, label = { Text(stringResource(R.string.metadata_edit_shift_timestamp_placeholder)) })
            },
            confirmButton = {
                TextButton(onClick = {
                    val ms = shiftText.value.trim().toLongOrNull()
                    if (ms == null) {
                        errorMessage.value = context.getString(R.string.metadata_edit_shift_timestamp_invalid)
                        showErrorDialog.value = true
                    } else {
                        // The shifted lyrics go through updateLyricsWithModifiedState, so the
                        // modified flag is updated as well as the text.
                        updateLyricsWithModifiedState(isBatchEdit, KEEP, lyrics, modifiedField, originalData, shiftLyricsTimestamps(lyrics.value, ms))
                    }
                    showShiftTimestampDialog.value = false
                }) { shiftTimestampConfirmLabel() }
            },
            dismissButton = { TextButton(onClick = { showShiftTimestampDialog.value = false }) { shiftTimestampCancelLabel() } }
        )
    }
    if (showErrorDialog.value) {
        AlertDialog(
            onDismissRequest = { showErrorDialog.value = false },
            title = { errorDialogTitle() },
            text = { Text(errorMessage.value) },
            confirmButton = { TextButton(onClick = { showErrorDialog.value = false }) { errorDialogConfirmLabel() } }
        )
    }
    if (showSuccessDialog.value) {
        AlertDialog(
            onDismissRequest = { showSuccessDialog.value = false },
            title = { successDialogTitle() },
            text = { successDialogText() },
            confirmButton = { TextButton(onClick = { showSuccessDialog.value = false }) { successDialogConfirmLabel() } },
            dismissButton = { TextButton(onClick = onExit) { successDialogExitLabel() } }
        )
    }
    if (showBatchProgressDialog.value) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.metadata_edit_batch_updating)) },
            text = { Text("${batchProgress.value.first} / ${batchProgress.value.second}") },
            confirmButton = { TextButton(onClick = { isBatchCancelled.value = true }) { cancelOperationLabel() } }
        )
    }
    if (showBatchCompleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showBatchCompleteDialog.value = false },
            title = { batchUpdateDialogTitle() },
            text = { batchUpdateDialogText() },
            confirmButton = { TextButton(onClick = { showBatchCompleteDialog.value = false }) { batchUpdateConfirmLabel() } },
            dismissButton = { TextButton(onClick = onExit) { batchUpdateExitLabel() } }
        )
    }
    if (showPermissionDialog.value) {
        AlertDialog(
            onDismissRequest = { showPermissionDialog.value = false },
            title = { permissionDialogTitle() },
            text = { permissionDialogText() },
            confirmButton = {
                TextButton(onClick = {
                    showPermissionDialog.value = false
                    context.startActivity(Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName)))
                }) { permissionGrantLabel() }
            },
            dismissButton = { TextButton(onClick = { showPermissionDialog.value = false }) { permissionCancelLabel() } }
        )
    }
    if (showLeaveDialog.value) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog.value = false },
            title = { leaveDialogTitle() },
            text = { leaveDialogText() },
            confirmButton = { TextButton(onClick = onExit) { leaveDialogContinueLabel() } },
            dismissButton = { TextButton(onClick = { showLeaveDialog.value = false }) { leaveDialogCancelLabel() } }
        )
    }
}

/** Puts a value picked in the field selection sheet into its field through the field's change handler. */
fun applyFieldSelection(
    field: String, value: String, isBatchEdit: Boolean, KEEP: String,
    title: MutableState<String>, artist: MutableState<String>, album: MutableState<String>, year: MutableState<String>,
    trackNumber: MutableState<String>, discNumber: MutableState<String>, genre: MutableState<String>,
    albumArtist: MutableState<String>, composer: MutableState<String>, lyricist: MutableState<String>,
    rating: MutableState<String>, comment: MutableState<String>, copyright: MutableState<String>, lyrics: MutableState<String>,
    customFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    originalCustomFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    modifiedField: MutableState<ModifiedField>, originalData: MutableState<OriginalData?>
) {
    val handler: (String) -> Unit = when (field) {
        "title" -> titleChanged(title, isBatchEdit, KEEP, originalData, modifiedField)
        "artist" -> artistChanged(artist, isBatchEdit, KEEP, originalData, modifiedField)
        "album" -> albumChanged(album, isBatchEdit, KEEP, originalData, modifiedField)
        "year" -> yearChanged(year, isBatchEdit, KEEP, originalData, modifiedField)
        "trackNumber" -> trackNumberChanged(trackNumber, isBatchEdit, KEEP, originalData, modifiedField)
        "discNumber" -> discNumberChanged(discNumber, isBatchEdit, KEEP, originalData, modifiedField)
        "genre" -> genreChanged(genre, isBatchEdit, KEEP, originalData, modifiedField)
        "albumArtist" -> albumArtistChanged(albumArtist, isBatchEdit, KEEP, originalData, modifiedField)
        "composer" -> composerChanged(composer, isBatchEdit, KEEP, originalData, modifiedField)
        "lyricist" -> lyricistChanged(lyricist, isBatchEdit, KEEP, originalData, modifiedField)
        "rating" -> ratingChanged(rating, isBatchEdit, KEEP, originalData, modifiedField)
        "comment" -> commentChanged(comment, isBatchEdit, KEEP, originalData, modifiedField)
        "copyrightInfo" -> copyrightChanged(copyright, isBatchEdit, KEEP, originalData, modifiedField)
        "lyrics" -> lyricsChanged(lyrics, isBatchEdit, KEEP, originalData, modifiedField)
        else -> customFieldChanged(customFieldValues, field, isBatchEdit, KEEP, originalCustomFieldValues, modifiedField)
    }
    // Each handler both sets the value and updates modifiedField against originalData, which is
    // why a picked value is routed through it.
    handler(value)
}

/**
 * An image picked for the cover goes to the crop step: [cropSource] is the picked image and
 * [cropDestination] the cache file the crop writes, which the screen's crop launcher takes.
 */
fun onMetadataUriSelected(context: Context, cropSource: MutableState<Uri?>, cropDestination: MutableState<Uri?>, uri: Uri?): Any {
    // A cancelled pick leaves both states untouched, so no crop starts.
    if (uri != null) {
        // The destination is a fixed file in the cache directory, so each crop overwrites the
        // previous one. It is set before the source because the crop effect reads it once the
        // source changes.
        cropDestination.value = Uri.fromFile(File(context.cacheDir, "metadata_cover_crop.jpg"))
        cropSource.value = uri
    }
    return Unit
}

/**
 * A field's more icon laid out: the lyrics menu opens at its bottom-left corner in the row, in
 * pixels as the menu takes them ([density] is the screen's, which the dispatcher hands on).
 */
fun onFieldPositioned(onAnchor: (MenuAnchorPosition) -> Unit, density: Density, coordinates: LayoutCoordinates): Any {
    // The bounds are relative to the parent layout. The menu is anchored at the icon's left edge
    // and bottom edge, in pixels.
    val bounds = coordinates.boundsInParent()
    onAnchor(MenuAnchorPosition(bounds.left, bounds.bottom))
    return Unit
}

/** A source picked in the tag editor's lyrics chooser: the chooser closes and the source goes on to its format. */
fun onAudioLyricsSourceSelected(
    option: AudioLyricsSourceOption, chosen: MutableState<AudioLyricsSourceOption?>, sources: MutableState<AudioLyricsLoadResult?>
): Any = selectAudioLyricsSource(option, chosen, sources)

/** Loading the song's tags failed: the editor stops waiting for them, and the cause goes to the log. */
fun onLoadFailed(isLoading: MutableState<Boolean>, error: Throwable) {
    // The error is logged with its stack trace under the tag "SongMetadataEdit".
    Log.e("SongMetadataEdit", "Loading the metadata failed", error)
    // Clearing the flag replaces the spinner with the editor, which shows whatever state the load
    // had filled before it failed.
    isLoading.value = false
}
