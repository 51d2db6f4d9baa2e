package com.example.LyricBox

import unnamed.ua0

/**
 * The activity serves as the context for building the payload.
 */
internal suspend fun ua0.buildPlayerPreviewPayload(
    activity: LyricPreviewActivity,
    resolvedNowPath: String,
    resolvedNowMediaStoreId: Long
): PlayerLyricPreviewPayload = buildPlayerLyricPreviewPayload(
    context = activity,
    nowPlayingAudioPath = resolvedNowPath,
    mediaStoreId = resolvedNowMediaStoreId
)
