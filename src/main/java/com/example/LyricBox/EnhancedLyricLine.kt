/*
 * Wraps a line with optional background lines; adjusted begin and end default to the line's own.
 */
package com.example.LyricBox

data class EnhancedLyricLine(
    val line: NewPreviewLyricLine,
    val backgroundAbove: NewPreviewLyricLine? = null,
    val backgroundBelow: NewPreviewLyricLine? = null,
    val adjustedBegin: Long = line.begin,
    val adjustedEnd: Long = line.end
)
