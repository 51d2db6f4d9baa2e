/*
 * Bundles one lyric text with its source label, numeric format code and optional path hint.
 */
package com.example.LyricBox

data class TimingLyricCandidate(
    val sourceLabel: String,
    val lyricsContent: String,
    val lyricsFormat: Int,
    val pathHint: String? = null
)
