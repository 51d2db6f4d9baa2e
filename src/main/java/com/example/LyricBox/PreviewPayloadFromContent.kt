package com.example.LyricBox

/**
 * Builds a preview payload from lyrics text returned by a caller.
 */
private fun buildPayloadFromReturnedContent(
    lyricsContent: String
): PlayerLyricPreviewPayload {
    return buildPlayerLyricPreviewPayloadFromContent(lyricsContent)
}
