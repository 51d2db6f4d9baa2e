/*
 * Deletes the original accompaniment source and reports failure through Compose state; success
 * sets nothing, while a permission failure opens the permission dialog instead of the error
 * dialog.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

suspend fun deleteAccompanimentSourceAndReport(
    context: Context,
    sourceUri: Uri,
    showPermissionDialog: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
) {
    val deleteResult = deleteOriginalAccompanimentSource(context, sourceUri)
    if (!deleteResult.success) {
        if (deleteResult.needPermission) {
            showPermissionDialog.value = true
        } else {
            // A failure without its own message shows the generic localized delete-failed text.
            val message = deleteResult.errorMessage
                ?: context.getString(R.string.metadata_edit_delete_source_failed)
            errorMessage.value = message
            showErrorDialog.value = true
        }
    }
}
