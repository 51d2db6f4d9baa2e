/*
 * Serializable cache entry for a lyric agent that converts into LyricAgentInfo.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

@Serializable
internal data class LyricTimingCacheAgent(
    val id: String = "",
    val type: String = "PERSON",
    val name: String = "",
) {
    fun toLyricAgentInfo(): LyricAgentInfo = LyricAgentInfo(
        id = normalizeLyricAgentId(id),
        type = runCatching { LyricTtmlAgentType.valueOf(type) }.getOrDefault(defaultLyricAgentTypeForId(id)),
        name = name,
    )
}
