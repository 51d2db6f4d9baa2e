/*
 * Locates one character by unit index and position, keeping the char.
 */
package com.example.LyricBox

internal data class LyricCharRef(
    val unitIndex: Int,
    val charIndex: Int,
    val char: Char
)
