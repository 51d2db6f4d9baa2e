/*
 * Wraps the lyric candidates for a track and classifies them by whether the candidate with
 * sourceId "embedded_standard" is present.
 */
package com.example.LyricBox

data class AudioLyricsLoadResult(
    val candidates: List<AudioLyricsSourceOption>
) {
    val embeddedStandardCandidate: AudioLyricsSourceOption?
        get() = candidates.firstOrNull { it.sourceId == "embedded_standard" }

    /**
     * True only when the embedded candidate is the sole entry.
     */
    val isEmbeddedStandardOnly: Boolean
        get() = candidates.size == 1 && embeddedStandardCandidate != null

    val hasLyrics: Boolean
        get() = candidates.isNotEmpty()

    val hasNonEmbeddedStandardCandidate: Boolean
        get() = candidates.any { it.sourceId != "embedded_standard" }
}
