/*
 * Names the lyric output formats the converter can produce, one entry per format.
 */
package com.example.LyricBox.utils

/**
 * Lyric text formats the converter writes: TTML, LRC by word, LRC by line, enhanced LRC,
 * SPL-LRC and plain text.
 */
enum class LyricExportFormat {
    TTML,
    LRC_WORD,
    LRC_LINE,
    ENHANCED_LRC,
    SPL_LRC,
    PLAIN_TEXT
}
