/*
 * Copies an embed WriteResult into the dialog's state holders and then raises the dialog. On
 * success it also notifies that the source audio's lyrics changed.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender
import androidx.compose.runtime.MutableState
import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.WriteResult

suspend fun launchEmbedRequest(result: WriteResult, sourceAudioPath: String, context: Context, request: LyricEmbedRequest, embedResultSuccess: MutableState<Boolean>, embedResultMessage: MutableState<String>, needStoragePermission: MutableState<Boolean>, pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>, pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>, showEmbedResultDialog: MutableState<Boolean>) {
    embedResultSuccess.value = result.success
    if (result.success) {
        notifyTimingSourceLyricsUpdated(sourceAudioPath)
    }
    // On failure the result's own error message is shown as it stands.
    embedResultMessage.value = if (result.success) context.getString(R.string.lyric_timing_embed_success) else result.errorMessage
    needStoragePermission.value = result.needPermission
    pendingRecoverableEmbedIntentSender.value = result.recoverableIntentSender
    // The request is kept only on failure, so a later permission grant can resubmit it; success
    // clears it.
    pendingRecoverableEmbedRequest.value = if (result.success) null else request
    showEmbedResultDialog.value = true
}
