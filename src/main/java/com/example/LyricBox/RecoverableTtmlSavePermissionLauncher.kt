/*
 * Retries writing lyric content to a file off the main thread, then reports the result through the
 * Compose state holders it is given. On success it sets a success message and opens the success
 * dialog. On failure it stores the error text, the permission flag, any recoverable intent sender
 * and the content to retry with, then opens the failure dialog.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recoverableTtmlSavePermissionLauncher(
    sourceAudioPath: String,
    retryContent: String,
    context: Context,
    sourceMediaStoreId: Long,
    ttmlSaveSuccessMessage: MutableState<String>,
    showSaveSuccessDialog: MutableState<Boolean>,
    ttmlSaveErrorMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingTtmlRecoverableIntentSender: MutableState<IntentSender?>,
    pendingTtmlContentForRetry: MutableState<String>,
    showSaveFailDialog: MutableState<Boolean>
) {
    // The write runs on the IO dispatcher so the calling thread is not blocked during file access.
    val r = withContext(Dispatchers.IO) {
        context.saveTtmlContentAndReturnPath(
            ttmlFileTarget = sourceAudioPath,
            ttmlContent = retryContent,
            sourceMediaStoreId = sourceMediaStoreId
        )
    }
    if (r.success) {
        // Timing-source lyrics are notified only when the file went to its original target, not to
        // the fallback directory.
        if (!r.redirectedToFallbackDir) notifyTimingSourceLyricsUpdated(sourceAudioPath)
        ttmlSaveSuccessMessage.value = if (r.redirectedToFallbackDir) {
            "原目录写入失败，已改为保存到：${r.savedPath}"
        } else {
            "歌词文件已成功保存：${r.savedPath.ifBlank { sourceAudioPath }}"
        }
        showSaveSuccessDialog.value = true
    } else {
        ttmlSaveErrorMessage.value = r.errorMessage.ifBlank { "歌词文件保存失败，请检查存储权限或重试" }
        needStoragePermission.value = r.needPermission
        pendingTtmlRecoverableIntentSender.value = r.recoverableIntentSender
        pendingTtmlContentForRetry.value = retryContent
        showSaveFailDialog.value = true
    }
}
