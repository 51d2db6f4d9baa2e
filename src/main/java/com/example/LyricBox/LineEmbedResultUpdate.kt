/*
 * Applies a single-line embed result the same way as the full-lyrics path: the state holders take
 * the WriteResult's fields, and the dialog is shown at the end.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.WriteResult

internal fun applyLineEmbedResult(
    result: WriteResult,
    sourceAudioPath: String,
    context: Context,
    lineLrcContent: String,
    embedResultSuccess: MutableState<Boolean>,
    embedResultMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>,
    pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>,
    showEmbedResultDialog: MutableState<Boolean>
) {
    embedResultSuccess.value = result.success
    if (result.success) {
        notifyTimingSourceLyricsUpdated(sourceAudioPath)
    }
    embedResultMessage.value = if (result.success) {
        context.getString(R.string.lyric_timing_embed_success)
    } else {
        result.errorMessage
    }
    needStoragePermission.value = result.needPermission
    pendingRecoverableEmbedIntentSender.value = result.recoverableIntentSender
    pendingRecoverableEmbedRequest.value = if (!result.success) {
        // On failure the stored request holds the single line's LRC text, not the full lyrics.
        LyricEmbedRequest(lrcContent = lineLrcContent)
    } else {
        null
    }
    // This is set after every other field, so the dialog opens with the message and retry state
    // already in place.
    showEmbedResultDialog.value = true
}
