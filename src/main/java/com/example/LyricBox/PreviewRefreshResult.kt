/*
 * Loads the lyric preview payload and audio metadata for one source path and returns them as a
 * pair. It reads previewTitleState but never writes it. When the current title is blank, the file
 * name without its extension serves as the fallback title for the metadata.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import java.io.File

internal class RefreshCurrentPreviewAudioDataResult(
    private val activity: LyricPreviewActivity,
    private val requestSourcePath: String,
    private val requestMediaStoreId: Long,
    private val previewTitleState: MutableState<String>,
) {
    suspend operator fun invoke(): Pair<PlayerLyricPreviewPayload?, PreviewAudioMetadata> {
        val payload = buildPlayerLyricPreviewPayload(
            context = activity,
            nowPlayingAudioPath = requestSourcePath,
            mediaStoreId = requestMediaStoreId,
        )
        val fallbackTitle = previewTitleState.value.ifBlank { File(requestSourcePath).nameWithoutExtension }
        val metadata = loadAudioMetadata(
            context = activity,
            sourcePath = requestSourcePath,
            fallbackTitle = fallbackTitle,
            sourceMediaId = requestMediaStoreId,
        )
        return payload to metadata
    }
}
