/*
 * Copies a cropped folder cover into private storage and records its path, then either sets the
 * error text or calls onSaved.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun folderCoverCropSave(
    context: Context,
    folderPath: String,
    outputUri: Uri,
    saveFailedText: String,
    onSaved: () -> Unit,
    errorMessage: MutableState<String?>
) {
    val savedPath = copyFolderCoverToPrivateStorage(context, folderPath, outputUri)
    // This runs before the null check, so a null path is recorded too.
    saveFolderCoverPath(context, folderPath, savedPath)
    if (savedPath == null) {
        errorMessage.value = saveFailedText
    } else {
        onSaved()
    }
}
