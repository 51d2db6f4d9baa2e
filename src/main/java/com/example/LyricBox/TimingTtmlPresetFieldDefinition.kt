/*
 * Preset metadata key paired with a default-values provider that returns nothing by default.
 */
package com.example.LyricBox

data class TimingTtmlPresetFieldDefinition(
    val key: String,
    val defaultValueProvider: (sourceTitle: String, sourceArtist: String) -> List<String> =
        { _, _ -> emptyList() },
)
