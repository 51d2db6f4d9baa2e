/*
 * Forwards the activity as context, plus the resolved now-playing path and MediaStore id, to
 * buildPlayerLyricPreviewPayload and returns its result.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.buildPlayerPreviewPayload(
    activity: LyricPreviewActivity,
    resolvedNowPath: String,
    resolvedNowMediaStoreId: Long
): PlayerLyricPreviewPayload = buildPlayerLyricPreviewPayload(
    context = activity,
    nowPlayingAudioPath = resolvedNowPath,
    mediaStoreId = resolvedNowMediaStoreId
)
