/*
 * Copies a picked audio file to an accompaniment location for a song and reports the outcome
 * through Compose state holders owned by the caller. invoke suspends, so it runs inside a
 * coroutine: it raises a busy flag, obtains a tree URI, runs the copy, then turns the result into
 * one dialog flag for success, missing permission, missing directory grant or failure.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal class AccompanimentCopyTask(
    private val context: Context,
    private val audioPath: String,
    private val pickedUri: Uri,
    private val isCopyingAccompaniment: MutableState<Boolean>,
    private val accompanimentPath: MutableState<String?>,
    private val copiedAccompanimentPath: MutableState<String?>,
    private val accompanimentSourceUri: MutableState<Uri?>,
    private val showAccompanimentCopiedDialog: MutableState<Boolean>,
    private val showPermissionDialog: MutableState<Boolean>,
    private val showAccompanimentDirectoryAuthDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        isCopyingAccompaniment.value = true
        try {
            val treeUri = getAccompanimentTreeUri(context)
            val result = copyAccompanimentToDefaultPath(context, audioPath, pickedUri, treeUri)
            // The checks run in order, so a result with both needPermission and
            // needPermissionForTree set shows only the permission dialog.
            if (result.success) {
                accompanimentPath.value = result.path
                copiedAccompanimentPath.value = result.path
                accompanimentSourceUri.value = pickedUri
                showAccompanimentCopiedDialog.value = true
            } else if (result.needPermission) {
                showPermissionDialog.value = true
            } else if (result.needPermissionForTree) {
                showAccompanimentDirectoryAuthDialog.value = true
            } else {
                // A null message falls back to the localized generic failure string.
                errorMessage.value = result.errorMessage ?: context.getString(R.string.metadata_edit_add_accompaniment_failed)
                showErrorDialog.value = true
            }
        } finally {
            // Runs even when the copy throws, so the busy flag is not left raised.
            isCopyingAccompaniment.value = false
        }
    }
}
