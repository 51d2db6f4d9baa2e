/*
 * Applies a retried embed's WriteResult to the same dialog state that launchEmbedRequest fills in,
 * and then shows the dialog.
 */
package com.example.LyricBox

import android.content.IntentSender
import androidx.compose.runtime.MutableState
import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.WriteResult

suspend fun recoverableEmbedPermissionRetry(retryResult: WriteResult, sourceAudioPath: String, pendingRequest: LyricEmbedRequest, embedResultSuccess: MutableState<Boolean>, embedResultMessage: MutableState<String>, needStoragePermission: MutableState<Boolean>, pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>, pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>, showEmbedResultDialog: MutableState<Boolean>) {
    embedResultSuccess.value = retryResult.success
    if (retryResult.success) {
        notifyTimingSourceLyricsUpdated(sourceAudioPath)
    }
    // The success text here is a fixed literal, unlike the string resource that launchEmbedRequest
    // uses, so editing that resource does not change this message.
    embedResultMessage.value = if (retryResult.success) "\u6b4c\u8bcd\u5df2\u6210\u529f\u5d4c\u5165\u5230\u97f3\u9891\u6587\u4ef6" else retryResult.errorMessage
    needStoragePermission.value = retryResult.needPermission
    pendingRecoverableEmbedIntentSender.value = retryResult.recoverableIntentSender
    // A retry that fails again keeps the same pending request, which allows repeated attempts.
    pendingRecoverableEmbedRequest.value = if (retryResult.success) null else pendingRequest
    showEmbedResultDialog.value = true
}
