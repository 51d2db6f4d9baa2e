/*
 * Holds one timed lyric word; duration defaults to end minus begin, so begin 1000 and end 1400
 * give 400.
 */
package com.example.LyricBox

data class NewPreviewLyricWord(
    val text: String,
    val begin: Long,
    val end: Long,
    val duration: Long = end - begin,
    val transliteration: String = "",
    val charTransliterations: Map<Int, String> = emptyMap()
)
