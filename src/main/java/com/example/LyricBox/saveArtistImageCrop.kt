/*
 * Saves a cropped artist image from its output uri and reports the outcome through the dialog
 * state. The pending source uri is cleared whether the save succeeds or fails. On success, that
 * uri is passed to the dialog so the user can delete it, after onSaved has run.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun saveArtistImageCrop(
    context: Context,
    artistName: String,
    outputUri: Uri,
    onSaved: () -> Unit,
    pendingSourceImageUri: MutableState<Uri?>,
    dialogState: MutableState<MediaSaveDialogState?>
) {
    val result = saveArtistAvatarFromCroppedUri(context, artistName, outputUri)
    if (result.success) {
        // The value is read before it is cleared so that the dialog still receives the source uri.
        val deleteSourceUri = pendingSourceImageUri.value
        pendingSourceImageUri.value = null
        onSaved()
        dialogState.value = MediaSaveDialogState(
            title = "艺术家图片已保存",
            message = "已保存到 ${result.savedPath.orEmpty()}",
            deleteSourceUri = deleteSourceUri,
            deleteSourceButtonText = "删除刚刚选择的源图片",
            deleteSourceMessage = "红色按钮会尝试删除你刚刚选择的源图片，不会删除已保存到 Music/.artists/ 的艺术家图片。"
        )
    } else {
        pendingSourceImageUri.value = null
        dialogState.value = MediaSaveDialogState(
            title = "保存失败",
            message = result.errorMessage ?: "无法保存艺术家图片。"
        )
    }
}
