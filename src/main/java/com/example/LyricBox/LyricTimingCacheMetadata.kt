/*
 * Serializable form of TTML metadata for the timing cache: every field has a default, so a payload
 * missing a key still decodes, and toTimingTtmlMetadata turns the raw timing string back into a
 * TtmlTimingMode and each entry into a TimingTtmlMetaEntry.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

/** TTML metadata as the timing cache payload stores it: the timing mode by its raw value. */
@Serializable
internal data class LyricTimingCacheMetadata(
    val xmlLang: String = "",
    val itunesTiming: String = TtmlTimingMode.WORD.rawValue,
    val entries: List<LyricTimingCacheMetadataEntry> = emptyList()
) {
    fun toTimingTtmlMetadata(): TimingTtmlMetadata = TimingTtmlMetadata(
        xmlLang = xmlLang,
        itunesTiming = TtmlTimingMode.fromRawValue(itunesTiming),
        entries = entries.map { TimingTtmlMetaEntry(it.key, it.value) }
    )
}

@Serializable
internal data class LyricTimingCacheMetadataEntry(
    val key: String = "",
    val value: String = ""
)
