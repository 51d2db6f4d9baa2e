/*
 * Embeds line-timed lyric text into an audio file and reports the outcome through Compose state.
 * The embed call runs in the caller's coroutine context. Only the reporting hops to the main
 * dispatcher, where handleEmbedResultState fills the result, permission and retry holders and the
 * dialog flag.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.LyricSaveEmbedUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun embedLyricsAndReport(
    sourceAudioPath: String,
    context: Context,
    lineLrcContent: String,
    sourceMediaStoreId: Long,
    embedResultSuccess: MutableState<Boolean>,
    embedResultMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>,
    pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>,
    showEmbedResultDialog: MutableState<Boolean>
) {
    // The MediaStore id goes only to this call; the reporting step gets the path, context and
    // lyric text but not the id.
    val embedResult = LyricSaveEmbedUtils.embedLyrics(
        context = context,
        sourceAudioPath = sourceAudioPath,
        content = lineLrcContent,
        sourceMediaStoreId = sourceMediaStoreId
    )
    // The state holders are written on the main dispatcher, even when the caller runs on a
    // background dispatcher.
    withContext(Dispatchers.Main) {
        handleEmbedResultState(
            embedResult = embedResult,
            sourceAudioPath = sourceAudioPath,
            context = context,
            lineLrcContent = lineLrcContent,
            embedResultSuccess = embedResultSuccess,
            embedResultMessage = embedResultMessage,
            needStoragePermission = needStoragePermission,
            pendingRecoverableEmbedIntentSender = pendingRecoverableEmbedIntentSender,
            pendingRecoverableEmbedRequest = pendingRecoverableEmbedRequest,
            showEmbedResultDialog = showEmbedResultDialog
        )
    }
}
