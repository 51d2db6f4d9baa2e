/*
 * Public font choice: id, display name and a flag marking the default.
 */
package com.example.LyricBox

data class LyricCustomFontOption(
    val id: String,
    val displayName: String,
    val isDefault: Boolean
)
