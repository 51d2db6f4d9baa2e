/*
 * Saves TTML timing content for an audio source, then shows a success or failure dialog by setting
 * Compose state. On failure it keeps the error, the permission need, any recoverable intent sender
 * and the content, so the save can be retried later.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveTtmlAndReport(
    sourceAudioPath: String,
    context: Context,
    ttmlContent: String,
    sourceMediaStoreId: Long,
    ttmlSaveSuccessMessage: MutableState<String>,
    showSaveSuccessDialog: MutableState<Boolean>,
    ttmlSaveErrorMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingTtmlRecoverableIntentSender: MutableState<IntentSender?>,
    pendingTtmlContentForRetry: MutableState<String?>,
    showSaveFailDialog: MutableState<Boolean>
) {
    // The file write runs on the IO dispatcher, so the state writes below wait for it to finish.
    val saveResult = withContext(Dispatchers.IO) {
        saveTtmlToFileResult(
            audioPath = sourceAudioPath,
            ttmlContent = ttmlContent,
            context = context,
            mediaStoreId = sourceMediaStoreId
        )
    }
    if (saveResult.success) {
        // Lyrics-updated listeners are notified only when the file landed at its normal location,
        // not in the fallback directory.
        if (!saveResult.redirectedToFallbackDir) {
            notifyTimingSourceLyricsUpdated(sourceAudioPath)
        }
        ttmlSaveSuccessMessage.value = if (saveResult.redirectedToFallbackDir) {
            context.getString(R.string.lyric_timing_save_redirected_to, saveResult.savedPath)
        } else {
            context.getString(
                R.string.lyric_timing_save_file_success_with_path,
                saveResult.savedPath.ifBlank { sourceAudioPath }
            )
        }
        showSaveSuccessDialog.value = true
    } else {
        // A blank error message is replaced with a generic "retry" string.
        ttmlSaveErrorMessage.value = saveResult.errorMessage.ifBlank {
            context.getString(R.string.lyric_timing_save_file_failed_retry)
        }
        needStoragePermission.value = saveResult.needPermission
        pendingTtmlRecoverableIntentSender.value = saveResult.recoverableIntentSender
        // The exact content is kept, so a retry after a permission grant writes the same TTML.
        pendingTtmlContentForRetry.value = ttmlContent
        showSaveFailDialog.value = true
    }
}
