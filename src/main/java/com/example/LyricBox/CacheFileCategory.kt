/*
 * Sorts cache files into three buckets: audio, font, and everything else.
 */
package com.example.LyricBox

internal enum class CacheFileCategory {
    AUDIO,
    FONT,
    OTHER
}
