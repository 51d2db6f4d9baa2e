/*
 * Parses lyrics text into an optional preview payload and pairs it with its reorganized lines.
 */
package com.example.LyricBox

import kotlin.Pair
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.buildInlineReturnedLyricsPreview(
    lyricsContent: String
): Pair<PlayerLyricPreviewPayload?, List<NewPreviewLyricLine>> {
    val payload = buildPlayerLyricPreviewPayloadFromContent(lyricsContent)
    // A null payload sends an empty list to the reorganizer.
    val lines = payload?.lines.orEmpty()
    return payload to reorganizeLyricsWithBackground(lines)
}
