/*
 * Compose content for a music library settings screen that lists folders to scan and folders to
 * leave out. The two JVM-static entry points each hand the given composer and change flags to
 * runWithComposer, which runs folderSection with three localized strings plus caller-owned state:
 * the folder list, the add-dialog flag and the folder awaiting delete confirmation. The remaining
 * composables only draw fixed labels, some with an icon, and are meant as slot content for buttons
 * and dialogs. They share no state of their own.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object MusicLibrarySettingsActivityKt {
    /** The folders left out of the scan, with the section's add dialog and the folder asked to delete. */
    @JvmStatic
    fun showMusicLibraryAdvanced(folders: SnapshotStateList<String>, addDialog: MutableState<Boolean>, toDelete: MutableState<String?>, composer: Composer, changed: Int): Any =
        runWithComposer(composer, changed) {
            // The strings go in as label, description, then delete prompt. Only these three
            // resources tell this section apart from the header one, so both must keep the same
            // order.
            folderSection(
                androidx.compose.ui.res.stringResource(R.string.ml_settings_exclude_directories),
                androidx.compose.ui.res.stringResource(R.string.ml_settings_exclude_directories_desc),
                androidx.compose.ui.res.stringResource(R.string.ml_settings_confirm_delete_exclude_directory),
                folders, addDialog, toDelete
            )
        }

    /** The music folders at the screen's head, with the section's add dialog and the folder asked to delete. */
    @JvmStatic
    fun showMusicLibraryHeader(folders: SnapshotStateList<String>, addDialog: MutableState<Boolean>, toDelete: MutableState<String?>, composer: Composer, changed: Int): Any =
        runWithComposer(composer, changed) {
            // The same folderSection call as the advanced section, with the audio-directory
            // strings. The state objects passed in are the caller's, so changes made inside show
            // up wherever else they are read.
            folderSection(
                androidx.compose.ui.res.stringResource(R.string.ml_settings_audio_directory),
                androidx.compose.ui.res.stringResource(R.string.ml_settings_audio_directory_desc),
                androidx.compose.ui.res.stringResource(R.string.ml_settings_confirm_delete_directory),
                folders, addDialog, toDelete
            )
        }

    /**
     * The RowScope receiver lets this fill a Row content slot such as a button's. The icon is
     * 18.dp with 8.dp of end padding to separate it from the text, and it is drawn with the same
     * content as pickFolderSettingsRow.
     */
    @Composable
    fun RowScope.pickFolderRow() {
        Icon(
            painter = painterResource(id = R.drawable.baseline_folder_open_24),
            contentDescription = androidx.compose.ui.res.stringResource(R.string.ml_settings_pick_folder),
            modifier = Modifier.padding(end = 8.dp).size(18.dp)
        )
        Text(androidx.compose.ui.res.stringResource(R.string.ml_settings_use_system_picker))
    }

    /**
     * Unlike most labels here it has no RowScope receiver, so it fits slots that are not Row
     * content. It draws the same text as confirmDeleteDialogText.
     */
    @Composable
    fun confirmDeleteButton() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_confirm_delete))
    }

    /**
     * addDialogLabel draws the same common_add text, so editing that resource changes both.
     */
    @Composable
    fun RowScope.addButtonLabel() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_add))
    }

    @Composable
    fun RowScope.addDialogLabel() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_add))
    }

    @Composable
    fun RowScope.pickFolderSettingsRow() {
        Icon(
            painter = painterResource(id = R.drawable.baseline_folder_open_24),
            contentDescription = androidx.compose.ui.res.stringResource(R.string.ml_settings_pick_folder),
            modifier = Modifier.padding(end = 8.dp).size(18.dp)
        )
        Text(androidx.compose.ui.res.stringResource(R.string.ml_settings_use_system_picker))
    }

    /**
     * Like cancelActionText, cancelOptionText and cancelLabel, this draws common_cancel, and all
     * four change together with that resource.
     */
    @Composable
    fun RowScope.cancelDialogText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_cancel))
    }

    /**
     * The add icon is 16.dp rather than the folder icon's 18.dp. Its content description uses the
     * same resource as the visible text, and addDirectoryFabRow draws identical content.
     */
    @Composable
    fun RowScope.addDirectoryRow() {
        Icon(
            painter = painterResource(id = R.drawable.add),
            contentDescription = androidx.compose.ui.res.stringResource(R.string.ml_settings_add_directory),
            modifier = Modifier.padding(end = 8.dp).size(16.dp)
        )
        Text(androidx.compose.ui.res.stringResource(R.string.ml_settings_add_directory))
    }

    @Composable
    fun RowScope.cancelActionText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_cancel))
    }

    @Composable
    fun confirmDeleteDialogText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_confirm_delete))
    }

    /**
     * confirmActionText and confirmButtonText also draw common_confirm, so a single resource edit
     * updates all three.
     */
    @Composable
    fun RowScope.confirmText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_confirm))
    }

    @Composable
    fun RowScope.cancelOptionText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_cancel))
    }

    @Composable
    fun RowScope.cancelLabel() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_cancel))
    }

    @Composable
    fun RowScope.confirmActionText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_confirm))
    }

    @Composable
    fun RowScope.confirmButtonText() {
        Text(androidx.compose.ui.res.stringResource(R.string.common_confirm))
    }

    @Composable
    fun RowScope.addDirectoryFabRow() {
        Icon(
            painter = painterResource(id = R.drawable.add),
            contentDescription = androidx.compose.ui.res.stringResource(R.string.ml_settings_add_directory),
            modifier = Modifier.padding(end = 8.dp).size(16.dp)
        )
        Text(androidx.compose.ui.res.stringResource(R.string.ml_settings_add_directory))
    }
}
