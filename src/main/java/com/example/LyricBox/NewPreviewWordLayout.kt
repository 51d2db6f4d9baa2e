/*
 * Pairs a lyric word with its measured text and space widths, its start and end positions, and the
 * width and start of each character.
 */
package com.example.LyricBox

data class NewPreviewWordLayout(
    val word: NewPreviewLyricWord,
    val textWidth: Float,
    val spaceWidth: Float,
    val startPosition: Float,
    val endPosition: Float,
    val charWidths: FloatArray,
    val charStartPositions: FloatArray,
    val transliterationDisplayText: String = "",
    val transliterationWidth: Float = 0f
)
