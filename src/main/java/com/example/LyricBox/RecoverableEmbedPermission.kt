/*
 * Retries a lyric embed with the request kept from an earlier failure, typically after the user
 * answers the recoverable permission prompt. It then hands the new WriteResult to
 * recoverableEmbedPermissionRetry, which rebuilds the result dialog state.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender
import androidx.compose.runtime.MutableState
import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.LyricSaveEmbedUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recoverableEmbedPermission(context: Context, sourceAudioPath: String, pendingRequest: LyricEmbedRequest, sourceMediaStoreId: Long, embedResultSuccess: MutableState<Boolean>, embedResultMessage: MutableState<String>, needStoragePermission: MutableState<Boolean>, pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>, pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>, showEmbedResultDialog: MutableState<Boolean>) {
    // The embed runs on whatever dispatcher the caller is using, because only the state update
    // below switches dispatchers.
    val retryResult = LyricSaveEmbedUtils.embedLyrics(context, sourceAudioPath, pendingRequest, sourceMediaStoreId)
    // UI state is updated on the main thread
    withContext(Dispatchers.Main) {
        recoverableEmbedPermissionRetry(retryResult, sourceAudioPath, pendingRequest, embedResultSuccess, embedResultMessage, needStoragePermission, pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog)
    }
}
