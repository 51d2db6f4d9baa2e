/*
 * Maps the TTML itunes:timing attribute text to an enum value.
 */
package com.example.LyricBox

/**
 * The TTML root's itunes:timing attribute; rawValue is the attribute text.
 */
enum class TtmlTimingMode(val rawValue: String) {
    WORD("Word"),
    LINE("Line"),
    NONE("None");

    companion object {
        /** Case-insensitive; an unknown or blank value reads as WORD. */
        fun fromRawValue(value: String?): TtmlTimingMode =
            entries.firstOrNull { it.rawValue.equals(value?.trim(), ignoreCase = true) } ?: WORD
    }
}
