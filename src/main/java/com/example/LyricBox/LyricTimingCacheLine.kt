/*
 * Holds one cached lyric line in a serializable form, with the agent type kept as a string, and
 * converts it back into a LyricLine.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

@Serializable
internal data class LyricTimingCacheLine(
    val timeUnits: List<LyricTimingCacheUnit> = emptyList(),
    val translation: String = "",
    val agentType: String = LyricAgentType.LEFT.name,
    val lineKey: String = "",
    val agentId: String = ""
) {
    fun toLyricLine(): LyricLine {
        // An agentType name that matches no LyricAgentType constant falls back to LEFT instead of
        // throwing.
        val parsedAgentType = runCatching { LyricAgentType.valueOf(agentType) }.getOrDefault(LyricAgentType.LEFT)
        // A blank agentId is replaced by the default id for that type.
        val resolvedAgentId = agentId.ifBlank {
            defaultLyricAgentIdForType(runCatching { LyricAgentType.valueOf(agentType) }.getOrDefault(LyricAgentType.LEFT))
        }
        return LyricLine(
            timeUnits = timeUnits.map { it.toLyricTimeUnit() },
            translation = translation,
            agentType = parsedAgentType,
            lineKey = lineKey,
            agentId = resolvedAgentId
        )
    }
}
