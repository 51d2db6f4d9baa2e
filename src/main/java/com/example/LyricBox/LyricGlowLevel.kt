/*
 * Four glow strength levels; declaration order puts VERY_SLIGHT first and HIGH last.
 */
package com.example.LyricBox

internal enum class LyricGlowLevel {
    VERY_SLIGHT,
    SLIGHT,
    NORMAL,
    HIGH
}
