/*
 * Pairs a list of lyric lines with the creator names credited for them.
 */
package com.example.LyricBox

data class PreviewLyricPayload(
    val lines: List<NewPreviewLyricLine>,
    val creators: List<String>
)
