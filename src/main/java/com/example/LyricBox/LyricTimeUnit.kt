package com.example.LyricBox

import java.io.Serializable

/**
 * One timed piece of a lyric line (a word, a syllable, or the whole line when only line timing is
 * known). Times are "mm:ss.SSS" text, as the timing editor shows and the cache stores them.
 * charTransliterations maps a character index in text to its reading.
 */
data class LyricTimeUnit(
    val text: String,
    val startTime: String = "00:00.000",
    val endTime: String = "00:00.000",
    val transliteration: String = "",
    val charTransliterations: Map<Int, String> = emptyMap()
) : Serializable
