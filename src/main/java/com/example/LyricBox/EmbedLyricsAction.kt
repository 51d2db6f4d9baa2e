/*
 * Suspend action that embeds enhanced LRC lyrics into an audio file through LyricSaveEmbedUtils,
 * then reports the result to the caller.
 */
package com.example.LyricBox

import android.content.Context
import android.content.IntentSender
import com.example.LyricBox.utils.LyricSaveEmbedUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EmbedLyricsAction(
    private val sourceAudioPath: String,
    private val context: Context,
    private val enhancedLrcContent: String,
    private val sourceMediaStoreId: Long,
    private val onEmbedResult: (Boolean, String?, Boolean, IntentSender?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val embedResult = LyricSaveEmbedUtils.embedLyrics(
            context,
            sourceAudioPath,
            enhancedLrcContent,
            sourceMediaStoreId
        )
        // The callback runs on Dispatchers.Main. On success the message is the localized success
        // string; otherwise it is the utility's error message, passed as is. The permission flag
        // and recoverable IntentSender are forwarded unchanged so the caller can act on them.
        withContext(Dispatchers.Main) {
            onEmbedResult(
                embedResult.success,
                if (embedResult.success) context.getString(R.string.lyric_timing_embed_success) else embedResult.errorMessage,
                embedResult.needPermission,
                embedResult.recoverableIntentSender
            )
        }
    }
}
