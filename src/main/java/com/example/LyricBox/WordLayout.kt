package com.example.LyricBox

/**
 * 词布局信息
 */
data class WordLayout(
    val text: String,
    val width: Float,
    val height: Float
)
