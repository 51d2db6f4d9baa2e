/*
 * Gathers what a preview refresh needs for one audio source: a lyric payload tagged with its
 * origin, reloaded audio metadata and the companion audio path. Returned lyric text is preferred
 * over the file-derived payload, and its tag records whether any line names a singer agent.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import java.io.File

private fun hasSingerAgents(payload: PlayerLyricPreviewPayload?): Boolean {
    return payload?.lines?.any { !it.agentDisplayName.isNullOrBlank() } == true
}

private suspend fun refreshPreviewResult(
    activity: LyricPreviewActivity,
    requestSourcePath: String,
    requestMediaStoreId: Long,
    preferredLyricsContent: String?,
    previewTitleState: MutableState<String>
): Triple<Pair<PlayerLyricPreviewPayload, String>, PreviewAudioMetadata, String?> {
    // The file-derived payload is always built, even when returned text ends up being used.
    val metadataDerivedLyricPayload = buildPlayerLyricPreviewPayload(
        context = activity,
        nowPlayingAudioPath = requestSourcePath,
        mediaStoreId = requestMediaStoreId
    )
    val returnedLyricPayload = preferredLyricsContent
        ?.takeIf { returnedLyricsContent ->
            returnedLyricsContent.isNotBlank()
        }
        ?.let { returnedLyricsContent ->
            buildPlayerLyricPreviewPayloadFromContent(returnedLyricsContent)
        }
    // Example: non-blank text with one agent-named line gives returned-agents; null or blank text
    // gives file.
    val lyricPayload = returnedLyricPayload
        ?.let { it to if (hasSingerAgents(it)) "returned-agents" else "returned" }
        ?: (metadataDerivedLyricPayload to "file")
    val currentTitleForRefresh = previewTitleState.value
        .ifBlank { File(requestSourcePath).nameWithoutExtension }
    val refreshedMetadata = loadAudioMetadata(
        context = activity,
        sourcePath = requestSourcePath,
        fallbackTitle = currentTitleForRefresh,
        sourceMediaId = requestMediaStoreId
    )
    val refreshedCompanionPath = activity.resolveCompanionAudioPath(requestSourcePath)
    return Triple(lyricPayload, refreshedMetadata, refreshedCompanionPath)
}
