/*
 * Describes one timed preview lyric line and its display and agent flags.
 */
package com.example.LyricBox

/**
 * With an empty word list, begin and end default to 0; otherwise they take the first word's begin
 * and the last word's end.
 */
data class NewPreviewLyricLine(
    val words: List<NewPreviewLyricWord>,
    val begin: Long = words.firstOrNull()?.begin ?: 0L,
    val end: Long = words.lastOrNull()?.end ?: 0L,
    val translation: String = "",
    val isDuet: Boolean = false,
    val isBackground: Boolean = false,
    val agentId: String? = null,
    val agentType: String? = null,
    val agentDisplayName: String? = null,
    val sourceParsedLineIndex: Int = -1,
    val isInterlude: Boolean = false,
    val backgroundPlacement: Int = 0
)
