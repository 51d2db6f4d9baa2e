package com.example.LyricBox

/**
 * A lyric line as plain text with its line times, for consumers that show no word timing
 * (desktop lyrics, the notification).
 */
data class PlainTextLyricLine(
    val begin: Long,
    val end: Long,
    val text: String,
    val translation: String = ""
)
