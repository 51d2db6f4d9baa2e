/*
 * Cleans one raw line of imported plain text: non-blank text is trimmed, and a blank line becomes
 * the given placeholder or is dropped.
 */
package com.example.LyricBox

/**
 * Line helpers of plain-text lyric import.
 */
object LyricParsingUtils {
    /**
     * One raw line of imported text: trimmed, or, when blank, blankLineText if blank lines are kept
     * (keepBlankLines) and null (dropped) if not.
     */
    @JvmStatic
    fun transformLine(blankLineText: String, keepBlankLines: Boolean, line: String): String? {
        val trimmed = line.trim()
        if (trimmed.isNotEmpty()) return trimmed
        return if (keepBlankLines) blankLineText else null
    }
}
