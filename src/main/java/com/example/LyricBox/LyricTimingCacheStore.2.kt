package com.example.LyricBox

/**
 * Enum values are stored by constant name, so renaming a constant changes what new cache entries
 * hold.
 */
internal fun LyricAgentInfo.toCacheAgent() = LyricTimingCacheAgent(
    id = id,
    type = type.name,
    name = name
)

internal fun LyricLine.toCacheLine() = LyricTimingCacheLine(
    timeUnits = timeUnits.map { it.toCacheUnit() },
    translation = translation,
    agentType = agentType.name,
    lineKey = lineKey,
    agentId = agentId
)

private fun LyricTimeUnit.toCacheUnit() = LyricTimingCacheUnit(
    text = text,
    startTime = startTime,
    endTime = endTime,
    transliteration = transliteration,
    charTransliterations = charTransliterations
)

/**
 * The timing value is stored as its raw value, and entries are flattened into plain key/value
 * pairs.
 */
internal fun TimingTtmlMetadata.toCacheMetadata() = LyricTimingCacheMetadata(
    xmlLang = xmlLang,
    itunesTiming = itunesTiming.rawValue,
    entries = entries.map {
        LyricTimingCacheMetadataEntry(key = it.key, value = it.value)
    }
)
