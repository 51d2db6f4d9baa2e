/*
 * File-private result of a TTML save: success flag, display path or error text.
 */
package com.example.LyricBox

private data class PublicTtmlSaveResult(
    val success: Boolean,
    val displayPath: String = "",
    val errorMessage: String = ""
)
