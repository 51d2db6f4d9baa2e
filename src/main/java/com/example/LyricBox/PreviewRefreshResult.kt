package com.example.LyricBox

import androidx.compose.runtime.MutableState
import unnamed.rsFileName

internal class RefreshCurrentPreviewAudioDataResult(
    private val activity: LyricPreviewActivity,
    private val requestSourcePath: String,
    private val requestMediaStoreId: Long,
    private val previewTitleState: MutableState<String>,
) {
    /**
     * This runs the same payload and metadata loads as the hard reload but touches no state and
     * picks no dispatcher, so the caller chooses the thread.
     */
    suspend operator fun invoke(): Pair<PlayerLyricPreviewPayload?, PreviewAudioMetadata> {
        val payload = buildPlayerLyricPreviewPayload(
            context = activity,
            sourceAudioPath = requestSourcePath,
            preloadedMediaStoreId = requestMediaStoreId,
            useEmbeddedAssSubtitleFallback = false,
        )
        val fallbackTitle = previewTitleState.value.ifBlank { requestSourcePath.rsFileName() }
        val metadata = loadAudioMetadata(
            context = activity,
            sourceAudioPath = requestSourcePath,
            fallbackTitle = fallbackTitle,
            preloadedMediaStoreId = requestMediaStoreId,
            autoCompanionEnabled = false,
            hideCompanionLoadingOnFailure = true,
        )
        return payload to metadata
    }
}
