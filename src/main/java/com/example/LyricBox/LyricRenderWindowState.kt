/*
 * Maps a lyric line index to its list position, offset by the leading placeholders.
 */
package com.example.LyricBox

internal data class LyricRenderWindowState(
    val windowStart: Int,
    val windowEnd: Int,
    val leadingPlaceholderCount: Int,
    val edgeThreshold: Int
) {
    fun toListIndex(lyricLineIndex: Int, totalLineCount: Int): Int {
        if (totalLineCount <= 0) return leadingPlaceholderCount
        // With 3 placeholders and 10 lines, index 12 clamps to 9 and gives position 12.
        val clampedIndex = lyricLineIndex.coerceIn(0, totalLineCount - 1)
        return clampedIndex + leadingPlaceholderCount
    }
}
