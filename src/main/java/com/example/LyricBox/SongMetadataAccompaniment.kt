/*
 * Adds an accompaniment track to a song and removes it again. The returned lambda opens the system
 * audio picker. The picked URI is copied on the IO dispatcher by AccompanimentCopyTask, which
 * receives every state the dialogs below read. Those states decide what shows next: a blocking
 * progress surface, the "added" dialog, the all-files permission dialog, or a prompt to authorize
 * a document tree. Authorizing a tree only records it, so the user has to pick the file again.
 * Removing the accompaniment deletes the file and clears the shared accompaniment path.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The accompaniment row's jobs in the tag editor: picking an audio file and copying it through
 * [AccompanimentCopyTask] (busy surface while it runs), the "added" dialog that keeps or deletes
 * the picked source, the folder authorization asked for when the copy needs a document tree, and
 * the confirmed removal of the song's accompaniment. Returns what the row's pick button runs.
 */
@Composable
fun rememberAccompanimentPicker(
    context: Context,
    scope: CoroutineScope,
    audioPath: String?,
    accompanimentPath: MutableState<String?>,
    showRemoveAccompanimentConfirm: MutableState<Boolean>,
    showPermissionDialog: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
): () -> Unit {
    // These states live only inside this picker, but AccompanimentCopyTask receives them as well.
    // Changes it makes from its IO coroutine reach the dialogs below on the next recomposition.
    val isCopyingAccompaniment = remember { mutableStateOf(false) }
    val copiedAccompanimentPath = remember { mutableStateOf<String?>(null) }
    val accompanimentSourceUri = remember { mutableStateOf<Uri?>(null) }
    val showAccompanimentCopiedDialog = remember { mutableStateOf(false) }
    val showAccompanimentDirectoryAuthDialog = remember { mutableStateOf(false) }
    // A non-null message is what opens the authorization result dialog, and setting it back to
    // null closes that dialog. One field therefore carries both the visibility and the text.
    val authResultMessage = remember { mutableStateOf<String?>(null) }

    // Nothing is copied unless the user picked a file and the song has a path. A cancelled picker
    // or a missing audio path returns without a copy. The path is read into a local so the null
    // check and the copy use the same value.
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val path = audioPath
        if (uri != null && path != null) {
            // The copy runs on the IO dispatcher because it reads the picked content and writes a
            // file. The copy task is invoked as soon as it is constructed.
            scope.launch(Dispatchers.IO) {
                AccompanimentCopyTask(
                    context, path, uri, isCopyingAccompaniment, accompanimentPath, copiedAccompanimentPath,
                    accompanimentSourceUri, showAccompanimentCopiedDialog, showPermissionDialog,
                    showAccompanimentDirectoryAuthDialog, errorMessage, showErrorDialog
                )()
            }
        }
    }
    // The user picks a document tree here. Success depends both on getting a tree URI back and on
    // the resolver accepting a persistable read-and-write grant for it.
    val directoryPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { treeUri: Uri? ->
        authResultMessage.value = if (treeUri != null && runCatching {
                // runCatching turns a refused grant, which the resolver reports by throwing, into
                // the "not granted" message rather than a crash.
                context.contentResolver.takePersistableUriPermission(
                    treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }.isSuccess
        ) {
            // The tree URI is stored only after the grant succeeded. The success message asks the
            // user to add the accompaniment again, because the copy that needed the tree is not
            // retried here.
            saveAccompanimentTreeUri(context, treeUri)
            context.getString(R.string.metadata_edit_auth_success_retry_add)
        } else {
            context.getString(R.string.metadata_edit_auth_failed_not_granted)
        }
    }

    // The empty dismiss handler keeps the progress surface up until the copy task clears
    // isCopyingAccompaniment. Neither a back press nor an outside tap can close it.
    if (isCopyingAccompaniment.value) {
        Dialog(onDismissRequest = {}) { copyingProgressSurface() }
    }
    // After a successful copy the user chooses here whether to delete or keep the picked source
    // file. Both choices close the dialog.
    if (showAccompanimentCopiedDialog.value) {
        AlertDialog(
            onDismissRequest = { showAccompanimentCopiedDialog.value = false },
            title = { accompanimentAddedDialogTitle() },
            text = { Text(context.getString(R.string.metadata_edit_accompaniment_copied_message)) },
            confirmButton = {
                TextButton(onClick = {
                    showAccompanimentCopiedDialog.value = false
                    accompanimentSourceUri.value?.let { source ->
                        scope.launch(Dispatchers.IO) {
                            // The source is deleted on the IO dispatcher. Failures are reported
                            // through the shared permission and error states, so they appear in
                            // the screen's own dialogs. No deletion is attempted when no source
                            // URI was recorded.
                            deleteAccompanimentSourceAndReport(context, source, showPermissionDialog, errorMessage, showErrorDialog)
                        }
                    }
                }) { accompanimentAddedDeleteLabel() }
            },
            dismissButton = {
                TextButton(onClick = { showAccompanimentCopiedDialog.value = false }) { accompanimentAddedKeepFileLabel() }
            }
        )
    }
    // This prompt leads into the tree picker. The dialog is closed before the picker launches, so
    // it is not showing when the user returns.
    if (showAccompanimentDirectoryAuthDialog.value) {
        AlertDialog(
            onDismissRequest = { showAccompanimentDirectoryAuthDialog.value = false },
            title = { authPromptDialogTitle() },
            text = { authPromptDialogText() },
            confirmButton = {
                TextButton(onClick = {
                    showAccompanimentDirectoryAuthDialog.value = false
                    directoryPicker.launch(null)
                }) { authPromptGoAuthorizeLabel() }
            },
            dismissButton = {
                TextButton(onClick = { showAccompanimentDirectoryAuthDialog.value = false }) { authPromptCancelLabel() }
            }
        )
    }
    // Shows the outcome of the tree authorization until the user confirms or dismisses it.
    authResultMessage.value?.let { message ->
        AlertDialog(
            onDismissRequest = { authResultMessage.value = null },
            title = { authResultDialogTitle() },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = { authResultMessage.value = null }) { authResultConfirmLabel() } }
        )
    }
    // The editor sets showRemoveAccompanimentConfirm when the user asks to remove the
    // accompaniment. The file is deleted only after confirmation here.
    if (showRemoveAccompanimentConfirm.value) {
        AlertDialog(
            onDismissRequest = { showRemoveAccompanimentConfirm.value = false },
            title = { removeAccompanimentDialogTitle() },
            text = { removeAccompanimentDialogText() },
            confirmButton = {
                TextButton(onClick = {
                    showRemoveAccompanimentConfirm.value = false
                    val path = accompanimentPath.value
                    if (path != null && File(path).delete()) {
                        // The shared path is cleared only when the file was actually deleted. The
                        // editor's row then stops showing an accompaniment.
                        accompanimentPath.value = null
                    } else {
                        // The error dialog appears both when no path is known and when File.delete
                        // returns false, and the path is left unchanged in both cases.
                        errorMessage.value = context.getString(R.string.metadata_edit_remove_accompaniment_failed)
                        showErrorDialog.value = true
                    }
                }) { removeAccompanimentDialogConfirmLabel() }
            },
            dismissButton = {
                TextButton(onClick = { showRemoveAccompanimentConfirm.value = false }) { removeAccompanimentDialogCancelLabel() }
            }
        )
    }
    return { audioPicker.launch("audio/*") }
}
