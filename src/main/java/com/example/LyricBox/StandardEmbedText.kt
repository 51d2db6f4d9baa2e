/*
 * Turns stored lyrics into one of four LRC variants for embedding in tags, and shows the result.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import com.example.LyricBox.utils.LyricExportFormat

/**
 * Turns the lyrics in sourceContent (TTML or any other supported format) into the chosen standard
 * LRC kind for embedding in audio tags, puts it in embedText and shows it (showEmbedText). Blank
 * or missing content clears embedText and shows nothing.
 */
internal fun buildStandardEmbedText(
    sourceContent: MutableState<String?>,
    embedText: MutableState<String?>,
    showEmbedText: MutableState<Boolean>,
    format: TimingStandardEmbedFormat
) {
    val content = sourceContent.value
    // Blank content only clears embedText; showEmbedText is left as it was.
    if (content.isNullOrBlank()) {
        embedText.value = null
        return
    }
    val parsed = parseLyricsContent(content)
    embedText.value = when (format) {
        // The two line formats share LRC_LINE and differ only in withLineEnd. Only ENHANCED_LRC
        // also receives the agents.
        TimingStandardEmbedFormat.LRC_WORD -> serializeLyrics(parsed.lyricLines, LyricExportFormat.LRC_WORD, metadata = parsed.metadata)
        TimingStandardEmbedFormat.LRC_LINE -> serializeLyrics(parsed.lyricLines, LyricExportFormat.LRC_LINE, metadata = parsed.metadata)
        TimingStandardEmbedFormat.LRC_LINE_WITH_END ->
            serializeLyrics(parsed.lyricLines, LyricExportFormat.LRC_LINE, metadata = parsed.metadata, withLineEnd = true)
        TimingStandardEmbedFormat.ENHANCED_LRC ->
            serializeLyrics(parsed.lyricLines, LyricExportFormat.ENHANCED_LRC, parsed.agents, parsed.metadata)
    }
    // The text is shown only after it has been built.
    showEmbedText.value = true
}
