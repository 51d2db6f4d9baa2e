/*
 * Bundles three lyric line lists and a list of creator strings for one preview.
 */
package com.example.LyricBox

data class PlayerLyricPreviewPayload(
    val lines: List<NewPreviewLyricLine>,
    val creators: List<String>,
    val parsedLines: List<LyricLine>,
    val desktopPureTextLines: List<PlainTextLyricLine>,
)
