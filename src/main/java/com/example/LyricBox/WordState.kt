package com.example.LyricBox

/**
 * 词状态
 */
data class WordState(
    val word: PreviewLyricWord,
    val layout: WordLayout,
    val isActive: Boolean,
    val isPassed: Boolean,
    val liftProgress: Float,
    val colorProgress: Float
)
