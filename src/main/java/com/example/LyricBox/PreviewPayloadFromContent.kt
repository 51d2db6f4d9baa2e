/*
 * Builds a lyric preview payload directly from returned lyric text.
 */
package com.example.LyricBox

internal fun buildPayloadFromReturnedContent(
    lyricsContent: String
): PlayerLyricPreviewPayload {
    return buildPlayerLyricPreviewPayloadFromContent(lyricsContent)
}
