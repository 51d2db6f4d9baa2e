/*
 * Names four LRC-based timing layouts: per word, per line, per line with end time, and enhanced.
 */
package com.example.LyricBox

internal enum class TimingStandardEmbedFormat {
    LRC_WORD,
    LRC_LINE,
    LRC_LINE_WITH_END,
    ENHANCED_LRC
}
