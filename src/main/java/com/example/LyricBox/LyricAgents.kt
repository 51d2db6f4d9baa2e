/*
 * Maps lyric column types to TTML agent ids, with "v1" for left and background lines and "v2" for
 * right lines. It also reads an id's shape as a person or a group: "v1000" and "v12000" are
 * groups, while "v1" and "v1001" are persons.
 */
package com.example.LyricBox

/** TTML agent id used for a line of the given column type when none is set. */
fun defaultLyricAgentIdForType(type: LyricAgentType): String = when (type) {
    LyricAgentType.LEFT, LyricAgentType.BACKGROUND -> "v1"
    LyricAgentType.RIGHT -> "v2"
}

/** Trimmed id; a blank id becomes "v1". */
fun normalizeLyricAgentId(id: String): String = id.trim().ifEmpty { "v1" }

/** Ids such as "v1000" name a group of singers; every other id a person. */
fun defaultLyricAgentTypeForId(id: String): LyricTtmlAgentType =
    if (Regex("v\\d+000").matches(normalizeLyricAgentId(id))) LyricTtmlAgentType.GROUP else LyricTtmlAgentType.PERSON
