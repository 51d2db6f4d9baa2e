/*
 * Edits the music library settings on one screen and stores them in the app's shared preferences.
 * onCreate loads a LibrarySettingsState from the preferences. The composables below bind its lists
 * and values straight to folder rows, switches and chips, so every edit changes that state in
 * place. Nothing is written until runPrimaryCallback saves the state, which also sets the
 * has-setup flag; runSecondaryCallback leaves and the edits are dropped. Folders can be typed,
 * picked with the system folder picker (only primary storage turns into a path) or taken from
 * suggested folders that exist on the device.
 */
@file:JvmName("MusicLibrarySettingsScreen")

package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import unnamed.MusicFolderSectionLambda
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.theme.歌词转换Theme
import java.io.File
import unnamed.SettingsActivityFunction

/**
 * The music library's settings (folders to scan and to leave out, the scan source, the short-audio
 * filter and the sort), saved in AppSettings. Started with isFirstSetup, saving also completes the
 * first-run setup and opens the library.
 */
class MusicLibrarySettingsActivity : ComponentActivity() {
    /**
     * Read once, on first use, from the starting intent. It is false when the extra is absent, so
     * when opened from anywhere else the screen only saves and closes.
     */
    private val isFirstSetup by lazy { intent.getBooleanExtra("isFirstSetup", false) }
    /** The screen's editable settings, which the save button saves. */
    private lateinit var settings: LibrarySettingsState

    /**
     * Wraps the base context before the activity uses it, so the resources this activity looks up
     * come through the context that AppLanguage.wrapContext returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Loaded on every onCreate, so a recreated activity starts again from the stored values
        // and any unsaved edits are lost.
        settings = LibrarySettingsState.load(getSharedPreferences(APP_SETTINGS_PREFS_NAME, MODE_PRIVATE))
        // The same settings object is passed down here and read again by the companion save
        // callback through activity.settings, so both see the same edits.
        setContent {
            歌词转换Theme {
                librarySettingsScaffold(settings)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun librarySettingsScaffold(settings: LibrarySettingsState) {
        // The content receives this activity so its buttons can reach the callbacks. The
        // scaffold's padding keeps the content below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopAppBar(title = { Text(stringResource(R.string.ml_settings_title)) }) }
        ) { padding -> librarySettingsContent(this, padding, settings) }
    }

    /** Saves the settings; on the first run this also marks the setup done and opens the library. */
    fun runPrimaryCallback(settings: LibrarySettingsState) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so the library opened next already reads the new values.
        settings.save(getSharedPreferences(APP_SETTINGS_PREFS_NAME, MODE_PRIVATE))
        // Only on the first run does saving also open the library; otherwise the screen just
        // closes.
        if (isFirstSetup) {
            startActivity(Intent(this, MusicLibraryActivity::class.java))
        }
        finish()
    }

    /** Leaves without saving. */
    fun runSecondaryCallback() {
        finish()
    }

    /**
     * These keys are shared by save and load. Renaming one leaves values stored under the old key
     * unread.
     */
    companion object {
        const val KEY_HAS_SETUP = "hasSetup"
        const val KEY_MUSIC_FOLDERS = "musicFolders"
        const val KEY_EXCLUDE_FOLDERS = "excludeFolders"
        const val KEY_USE_NATIVE_MEDIA_LIBRARY = "useNativeMediaLibrary"
        const val KEY_EXCLUDE_SHORT_AUDIO = "excludeShortAudio"
        const val KEY_SORT_TYPE = "sortType"
        const val KEY_SORT_ORDER = "sortOrder"

        /** The save button: saves the screen's settings. */
        @JvmStatic
        fun runPrimaryCallback(activity: MusicLibrarySettingsActivity): Any {
            activity.runPrimaryCallback(activity.settings)
            return Unit
        }

        /** The cancel button: leaves without saving. */
        @JvmStatic
        fun runSecondaryCallback(activity: MusicLibrarySettingsActivity): Any {
            activity.runSecondaryCallback()
            return Unit
        }

        @JvmStatic
        @Composable
        fun librarySettingsContent(activity: MusicLibrarySettingsActivity?, padding: PaddingValues, settings: LibrarySettingsState) {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The dialog flag and the folder awaiting delete confirmation for the music folder
                // list. They are kept apart from the exclude list's state so each section opens
                // only its own dialogs.
                val musicFolderDialog = remember { mutableStateOf(false) }
                val musicFolderToDelete = remember { mutableStateOf<String?>(null) }
                (MusicFolderSectionLambda(settings.musicFolders, musicFolderDialog, musicFolderToDelete, 1) as @Composable () -> Unit)()
                val excludeFolderDialog = remember { mutableStateOf(false) }
                val excludeFolderToDelete = remember { mutableStateOf<String?>(null) }
                (MusicFolderSectionLambda(settings.excludeFolders, excludeFolderDialog, excludeFolderToDelete, 0) as @Composable () -> Unit)()
                Text(stringResource(R.string.ml_settings_scan_source), style = MaterialTheme.typography.titleMedium)
                // The description is chosen from the switch's current value on each recomposition,
                // so flipping the switch swaps the text at once.
                switchRow(
                    stringResource(R.string.ml_settings_use_native_media_library),
                    stringResource(
                        if (settings.useNativeMediaLibrary.value) R.string.ml_settings_scan_source_native_desc
                        else R.string.ml_settings_scan_source_folder_desc
                    ),
                    settings.useNativeMediaLibrary
                )
                Text(stringResource(R.string.ml_settings_filter_settings), style = MaterialTheme.typography.titleMedium)
                switchRow(stringResource(R.string.ml_settings_filter_short_audio), null, settings.excludeShortAudio)
                Text(stringResource(R.string.ml_settings_sort_settings), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.ml_settings_sort_settings_desc), style = MaterialTheme.typography.bodySmall)
                Text(stringResource(R.string.ml_settings_sort_type))
                // Each sort enum supplies its own label resource, and the chip matching the
                // current value shows as selected.
                choiceRow(SortType.entries, settings.sortType) { it.displayNameRes }
                Text(stringResource(R.string.ml_settings_sort_order))
                choiceRow(SortOrder.entries, settings.sortOrder) { it.displayNameRes }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // activity?.let leaves the click with no effect when no activity was passed
                    // in.
                    OutlinedButton(onClick = { activity?.let { SettingsActivityFunction(it, 1).invoke() } }, modifier = Modifier.weight(1f)) {
                        with(MusicLibrarySettingsActivityKt) { cancelLabel() }
                    }
                    Button(onClick = { activity?.let { SettingsActivityFunction(it, 0).invoke() } }, modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.common_save))
                    }
                }
            }
        }
    }
}

/** The screen's editable copy of the saved library settings. */
class LibrarySettingsState(
    val musicFolders: SnapshotStateList<String>,
    val excludeFolders: SnapshotStateList<String>,
    val useNativeMediaLibrary: MutableState<Boolean>,
    val excludeShortAudio: MutableState<Boolean>,
    val sortType: MutableState<SortType>,
    val sortOrder: MutableState<SortOrder>
) {
    /**
     * Writes every field in one editor transaction and always sets the has-setup flag, so any
     * save, first run or not, marks setup as done. The folder lists are stored as sets, so their
     * order and any duplicates are lost; load sorts them again.
     */
    fun save(prefs: android.content.SharedPreferences) {
        prefs.edit()
            .putStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, musicFolders.toSet())
            .putStringSet(MusicLibrarySettingsActivity.KEY_EXCLUDE_FOLDERS, excludeFolders.toSet())
            .putBoolean(MusicLibrarySettingsActivity.KEY_USE_NATIVE_MEDIA_LIBRARY, useNativeMediaLibrary.value)
            .putBoolean(MusicLibrarySettingsActivity.KEY_EXCLUDE_SHORT_AUDIO, excludeShortAudio.value)
            .putString(MusicLibrarySettingsActivity.KEY_SORT_TYPE, sortType.value.name)
            .putString(MusicLibrarySettingsActivity.KEY_SORT_ORDER, sortOrder.value.name)
            .putBoolean(MusicLibrarySettingsActivity.KEY_HAS_SETUP, true)
            .apply()
    }

    companion object {
        /**
         * Missing keys fall back to: no folders, native media library on, short-audio filter off,
         * FILE_NAME, ascending. A stored sort name that matches no enum entry also falls back; for
         * example "SIZE" gives FILE_NAME.
         */
        fun load(prefs: android.content.SharedPreferences) = LibrarySettingsState(
            prefs.getStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, null).orEmpty().sorted().toMutableStateList(),
            prefs.getStringSet(MusicLibrarySettingsActivity.KEY_EXCLUDE_FOLDERS, null).orEmpty().sorted().toMutableStateList(),
            mutableStateOf(prefs.getBoolean(MusicLibrarySettingsActivity.KEY_USE_NATIVE_MEDIA_LIBRARY, true)),
            mutableStateOf(prefs.getBoolean(MusicLibrarySettingsActivity.KEY_EXCLUDE_SHORT_AUDIO, false)),
            mutableStateOf(
                SortType.entries.firstOrNull { it.name == prefs.getString(MusicLibrarySettingsActivity.KEY_SORT_TYPE, null) }
                    ?: SortType.FILE_NAME
            ),
            mutableStateOf(
                SortOrder.entries.firstOrNull { it.name == prefs.getString(MusicLibrarySettingsActivity.KEY_SORT_ORDER, null) }
                    ?: SortOrder.ASC
            )
        )
    }
}

/**
 * A file-system path for a folder picked with the system picker: only the device's own storage
 * ("primary:") maps to a path.
 */
internal fun folderPathFromTreeUri(uri: Uri): String? {
    // A tree document id has the form volume:relative, so "primary:Music/Pop" splits into
    // "primary" and "Music/Pop". An id with no colon gives an empty relative part, which maps to
    // the storage root.
    val documentId = DocumentsContract.getTreeDocumentId(uri)
    val (volume, relative) = documentId.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
    // Any other volume returns null, which the picker callback reports with a toast.
    if (volume != "primary") return null
    // trimEnd('/') matches the normalisation in addFolder, so a picked path and the same path
    // typed by hand compare equal.
    return File(Environment.getExternalStorageDirectory(), relative).path.trimEnd('/')
}

/** The suggested folders that exist on this device. */
internal fun suggestedMusicFolders(): List<String> {
    // The candidates are resolved against the external storage root. Only those that are existing
    // directories are returned, so the list can be empty.
    val root = Environment.getExternalStorageDirectory()
    return listOf(Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS, "Music/sing", "Recordings")
        .map { File(root, it) }
        .filter { it.isDirectory }
        .map { it.path }
}

/**
 * Shows one folder list with delete buttons and an add button, plus the add and delete dialogs.
 * The dialog flags come from the caller as state, so the caller keeps them across recomposition.
 * The folders list is changed in place, so edits show at once and land directly in the settings
 * object.
 */
@Composable
internal fun folderSection(
    title: String, description: String, confirmDeleteText: String, folders: SnapshotStateList<String>,
    addDialogState: MutableState<Boolean>, deleteState: MutableState<String?>
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    var showAddDialog by addDialogState
    var folderToDelete by deleteState
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(description, style = MaterialTheme.typography.bodySmall)
        folders.forEach { folder ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(folder, modifier = Modifier.weight(1f))
                // Only records the folder to delete; the confirmation dialog below performs the
                // removal.
                IconButton(onClick = { folderToDelete = folder }) {
                    Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.common_delete))
                }
            }
        }
        OutlinedButton(onClick = { showAddDialog = true }) {
            with(MusicLibrarySettingsActivityKt) { addDirectoryRow() }
        }
    }
    // Defined inside the composable so it captures context, folders and the dialog flag. Both the
    // picker callback and the confirm button use it.
    fun addFolder(path: String) {
        // Trailing slashes are dropped, so "/sdcard/Music/" and "/sdcard/Music" count as one
        // folder. The duplicate check is exact and case-sensitive.
        val normalized = path.trim().trimEnd('/')
        when {
            normalized.isEmpty() -> Toast.makeText(context, R.string.ml_settings_path_empty, Toast.LENGTH_SHORT).show()
            normalized in folders -> Toast.makeText(context, R.string.ml_settings_directory_already_added, Toast.LENGTH_SHORT).show()
            else -> {
                folders.add(normalized)
                // Sorted after every add, matching the sorted order that load produces.
                folders.sort()
                // The dialog closes only on a successful add. An empty or duplicate path leaves it
                // open and shows a toast.
                showAddDialog = false
            }
        }
    }
    if (showAddDialog) {
        // Remembered inside the open dialog only, so the typed text starts empty each time the
        // dialog opens.
        var typedPath by remember { mutableStateOf("") }
        // A null uri means the picker was cancelled and nothing is shown. A uri outside primary
        // storage gives a null path and a toast.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            val path = uri?.let(::folderPathFromTreeUri)
            if (path != null) addFolder(path)
            else if (uri != null) Toast.makeText(context, R.string.ml_settings_unable_get_folder_path, Toast.LENGTH_SHORT).show()
        }
        AlertDialog(
            onDismissRequest = { showAddDialog = false },
            title = { Text(stringResource(R.string.ml_settings_add_directory)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = typedPath,
                        onValueChange = { typedPath = it },
                        label = { Text(stringResource(R.string.ml_settings_input_directory)) },
                        singleLine = true
                    )
                    TextButton(onClick = { picker.launch(null) }) {
                        with(MusicLibrarySettingsActivityKt) { pickFolderRow() }
                    }
                    // Computed once while the dialog stays open, not on every recomposition.
                    // Tapping a suggestion only fills the text field; the add button must still be
                    // pressed.
                    val suggestions = remember { suggestedMusicFolders() }
                    if (suggestions.isNotEmpty()) {
                        Text(stringResource(R.string.ml_settings_suggested_directories), fontWeight = FontWeight.Bold)
                        suggestions.forEach { suggestion ->
                            Text(
                                suggestion,
                                modifier = Modifier.fillMaxWidth().clickable { typedPath = suggestion }.padding(vertical = 6.dp)
                            )
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { addFolder(typedPath) }) { with(MusicLibrarySettingsActivityKt) { addDialogLabel() } }
            },
            dismissButton = {
                TextButton(onClick = { showAddDialog = false }) { with(MusicLibrarySettingsActivityKt) { cancelDialogText() } }
            }
        )
    }
    // The delete dialog shows while a folder is pending. Confirming removes it from the list, and
    // either button or a dismissal clears the pending value.
    folderToDelete?.let { folder ->
        AlertDialog(
            onDismissRequest = { folderToDelete = null },
            text = { Text(confirmDeleteText) },
            confirmButton = {
                TextButton(onClick = {
                    folders.remove(folder)
                    folderToDelete = null
                }) { MusicLibrarySettingsActivityKt.confirmDeleteButton() }
            },
            dismissButton = {
                TextButton(onClick = { folderToDelete = null }) { with(MusicLibrarySettingsActivityKt) { cancelActionText() } }
            }
        )
    }
}

@Composable
private fun switchRow(title: String, description: String?, state: MutableState<Boolean>) {
    // The text column takes the remaining width, so the switch stays at the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title)
            if (description != null) Text(description, style = MaterialTheme.typography.bodySmall)
        }
        // Writes straight into the caller's state, so the settings object changes as soon as the
        // switch is flipped.
        Switch(checked = state.value, onCheckedChange = { state.value = it })
    }
}

@Composable
private fun <T> choiceRow(options: List<T>, selected: MutableState<T>, label: (T) -> Int) {
    // Chips wrap onto new lines when they don't fit. Selection compares with ==, so only the
    // option equal to the held value is highlighted.
    androidx.compose.foundation.layout.FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            FilterChip(
                selected = selected.value == option,
                onClick = { selected.value = option },
                label = { Text(stringResource(label(option))) }
            )
        }
    }
}
