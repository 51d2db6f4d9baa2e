/*
 * Internal record of one parsed lyric line, keeping its time as text and a flag that separates
 * translation lines from main lines.
 */
package com.example.LyricBox

internal data class ParsedLine(
    val lineTime: String,
    val agentType: LyricAgentType,
    val timeUnits: List<LyricTimeUnit>,
    val lineText: String,
    val isTranslation: Boolean
)
