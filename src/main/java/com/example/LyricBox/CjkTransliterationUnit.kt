/*
 * Holds a piece of text with its start index and a list of indices.
 */
package com.example.LyricBox

internal data class CjkTransliterationUnit(
    val startIndex: Int,
    val indices: List<Int>,
    val text: String
)
