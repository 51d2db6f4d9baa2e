/*
 * Reports whether a lyric export succeeded, with its display path or error text.
 */
package com.example.LyricBox

data class PublicLyricExportResult(
    val success: Boolean,
    val displayPath: String = "",
    val errorMessage: String = ""
)
