/*
 * Stores one timed lyric unit in a serializable form for caching and turns it back into a
 * LyricTimeUnit.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

@Serializable
internal data class LyricTimingCacheUnit(
    val text: String = "",
    val startTime: String = "00:00.000",
    val endTime: String = "00:00.000",
    val transliteration: String = "",
    val charTransliterations: Map<Int, String> = emptyMap()
) {
    /**
     * Copies each of the five fields unchanged into the matching LyricTimeUnit parameter.
     */
    fun toLyricTimeUnit() = LyricTimeUnit(
        text = text,
        startTime = startTime,
        endTime = endTime,
        transliteration = transliteration,
        charTransliterations = charTransliterations
    )
}
