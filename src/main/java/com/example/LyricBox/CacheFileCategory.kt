package com.example.LyricBox

/**
 * Any cache file that is neither audio nor font is OTHER.
 */
private enum class CacheFileCategory {
    AUDIO,
    FONT,
    OTHER
}
