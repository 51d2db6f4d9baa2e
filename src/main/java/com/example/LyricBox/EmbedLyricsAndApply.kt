/*
 * Writes timed lyrics into an audio file, then shows the outcome in Compose state. The embed runs
 * in the caller's coroutine context, and its WriteResult is handed to applyEmbedResult on the main
 * dispatcher.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.LyricSaveEmbedUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.embedLyricsAndApply(
    sourceAudioPath: String,
    context: Context,
    lrcContent: String,
    sourceMediaStoreId: Long,
    embedResultSuccess: MutableState<Boolean>,
    embedResultMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>,
    pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>,
    showEmbedResultDialog: MutableState<Boolean>
) {
    // No dispatcher switch happens before this call, so it runs wherever the calling coroutine is
    // already running.
    val result = LyricSaveEmbedUtils.embedLyrics(
        context = context,
        sourceAudioPath = sourceAudioPath,
        content = lrcContent,
        sourceMediaStoreId = sourceMediaStoreId
    )
    // UI state is updated on the main thread
    withContext(Dispatchers.Main) {
        // The path and lyric text are passed along so that a failed write can be kept as a retry
        // request.
        applyEmbedResult(
            result, sourceAudioPath, context, lrcContent,
            embedResultSuccess, embedResultMessage, needStoragePermission,
            pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
        )
    }
}
