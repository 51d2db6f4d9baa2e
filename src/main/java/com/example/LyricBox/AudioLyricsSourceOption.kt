/*
 * Describes one selectable lyrics source, its content and its format indices.
 */
package com.example.LyricBox

data class AudioLyricsSourceOption(
    val sourceId: String,
    val title: String,
    val subtitle: String,
    val lyricsContent: String,
    val fixedFormatIndex: Int?,
    val recommendedFormatIndex: Int
)
