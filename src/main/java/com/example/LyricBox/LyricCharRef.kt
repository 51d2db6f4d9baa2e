package com.example.LyricBox

/**
 * File-private; data equality compares unitIndex, charIndex and char together.
 */
private data class LyricCharRef(
    val unitIndex: Int,
    val charIndex: Int,
    val char: Char
)
