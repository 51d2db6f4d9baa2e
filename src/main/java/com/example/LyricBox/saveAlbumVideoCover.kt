/*
 * Saves a picked video as an album's cover, keyed by one audio path from the album and the trimmed
 * album name, and reports each outcome through the dialog state. A blank path or a failed save
 * stops early with an error dialog. On success, onSaved runs and the dialog offers to delete the
 * picked source.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun saveAlbumVideoCover(
    audioPath: String?,
    albumName: String,
    context: Context,
    uri: Uri,
    onSaved: () -> Unit,
    dialogState: MutableState<MediaSaveDialogState?>
) {
    // A null or whitespace-only path, such as "  ", ends up blank and stops here before anything
    // is saved.
    val normalizedPath = audioPath?.trim().orEmpty()
    if (normalizedPath.isBlank()) {
        dialogState.value = MediaSaveDialogState(
            title = "保存失败",
            message = "无法确定专辑中的音频文件。"
        )
        return
    }

    val normalizedAlbumName = albumName.trim()
    val result = saveVideoCover(context, normalizedPath, uri, normalizedAlbumName)
    if (!result.success) {
        dialogState.value = MediaSaveDialogState(
            title = "保存失败",
            message = result.errorMessage ?: "缺少存储权限或无法保存视频封面。"
        )
        return
    }

    // The saved path is looked up with the same trimmed inputs that were used to save, and a null
    // result shows as empty text.
    val savedPath = getVideoCoverPath(context, normalizedPath, normalizedAlbumName)
    onSaved()
    dialogState.value = MediaSaveDialogState(
        title = "视频封面已保存",
        message = "已保存到 ${savedPath.orEmpty()}",
        deleteSourceUri = uri,
        deleteSourceButtonText = "删除刚刚选择的源视频",
        deleteSourceMessage = "红色按钮会尝试删除你刚刚选择的源视频，不会删除已保存到 Music/.album_video/ 的视频封面。"
    )
}
