/*
 * One lyric word with its start and end times in milliseconds.
 */
package com.example.LyricBox

data class PreviewLyricWord(
    val text: String,
    val startTimeMs: Long,
    val endTimeMs: Long
)
