package com.example.LyricBox

import unnamed.ua0

/**
 * A null payload is treated as having no lyric lines.
 */
internal suspend fun ua0.rebuildPreviewLines(
    payload: PlayerLyricPreviewPayload?
): List<NewPreviewLyricLine> = reorganizeLyricsWithBackground(
    payload?.lines ?: emptyList()
)
