/*
 * Maps a WriteResult from a full-lyrics embed onto the screen's state holders, then raises the
 * result dialog. The success flag, message, permission flag, recovery sender and retry request are
 * all set from the one result.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.WriteResult

internal fun applyEmbedResult(
    result: WriteResult,
    sourceAudioPath: String,
    context: Context,
    lrcContent: String,
    embedResultSuccess: MutableState<Boolean>,
    embedResultMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>,
    pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>,
    showEmbedResultDialog: MutableState<Boolean>
) {
    embedResultSuccess.value = result.success
    if (result.success) {
        // Only a successful write notifies listeners that the source's lyrics changed.
        notifyTimingSourceLyricsUpdated(sourceAudioPath)
    }
    embedResultMessage.value = if (result.success) {
        context.getString(R.string.lyric_timing_embed_success)
    } else {
        result.errorMessage
    }
    needStoragePermission.value = result.needPermission
    pendingRecoverableEmbedIntentSender.value = result.recoverableIntentSender
    // A failure keeps the full lyric text for a retry, and a success clears any earlier request.
    pendingRecoverableEmbedRequest.value = if (!result.success) {
        LyricEmbedRequest(lrcContent = lrcContent)
    } else {
        null
    }
    showEmbedResultDialog.value = true
}
