/*
 * Retries a TTML save by delegating unchanged to saveTtmlToFileResult and returning its result.
 */
package com.example.LyricBox

import android.content.Context

suspend fun recoverableTtmlSaveRetry(sourceAudioPath: String, retryContent: String, context: Context, sourceMediaStoreId: Long): TtmlSaveResult =
    saveTtmlToFileResult(sourceAudioPath, retryContent, context, sourceMediaStoreId)
