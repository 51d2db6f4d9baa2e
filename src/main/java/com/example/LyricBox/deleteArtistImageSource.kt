/*
 * Deletes the source image the user just picked and reports the result by putting a new title and
 * message into the dialog state. If saving fails without an error message, a default text is used
 * instead.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun deleteArtistImageSource(
    context: Context,
    sourceUri: Uri,
    dialogState: MutableState<MediaSaveDialogState?>
) {
    val result = deleteSelectedSourceMedia(context, sourceUri)
    val title = if (result.success) "源图片已删除" else "源图片删除失败"
    val message = if (result.success) {
        "已删除刚刚选择的源图片。已保存的艺术家图片不会被删除。"
    } else {
        result.errorMessage ?: "无法删除刚刚选择的源图片。"
    }
    dialogState.value = MediaSaveDialogState(title, message)
}
