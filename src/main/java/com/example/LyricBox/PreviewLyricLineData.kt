/*
 * Describes one lyric line as timed words; translation, duet and background flags and line times
 * default to empty, false and zero.
 */
package com.example.LyricBox

data class PreviewLyricLineData(
    val timeUnits: List<PreviewLyricWord>,
    val translation: String = "",
    val isDuet: Boolean = false,
    val isBackground: Boolean = false,
    val startTimeMs: Long = 0L,
    val endTimeMs: Long = 0L
)
