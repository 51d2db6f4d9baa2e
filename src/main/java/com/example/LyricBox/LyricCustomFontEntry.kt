/*
 * Internal record linking a font id and display name to a file name.
 */
package com.example.LyricBox

internal data class LyricCustomFontEntry(
    val id: String,
    val displayName: String,
    val fileName: String
)
