/*
 * Reorganizes the payload's lines, or an empty list for a null payload, with
 * reorganizeLyricsWithBackground.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.rebuildPreviewLines(
    payload: PlayerLyricPreviewPayload?
): List<NewPreviewLyricLine> = reorganizeLyricsWithBackground(
    payload?.lines ?: emptyList()
)
