/*
 * Deletes the source video the user just picked and reports the result by putting a new title and
 * message into the dialog state. If deletion fails without an error message, a default text is
 * used instead.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun deleteAlbumVideoSource(
    context: Context,
    sourceUri: Uri,
    dialogState: MutableState<MediaSaveDialogState?>
) {
    val result = deleteSelectedSourceMedia(context, sourceUri)
    val title = if (result.success) "源视频已删除" else "源视频删除失败"
    val message = if (result.success) {
        "已删除刚刚选择的源视频。已保存的视频封面不会被删除。"
    } else {
        result.errorMessage ?: "无法删除刚刚选择的源视频。"
    }
    dialogState.value = MediaSaveDialogState(title, message)
}
