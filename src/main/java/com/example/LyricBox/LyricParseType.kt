/*
 * Lists the three lyric parse types: SPL_LRC, ENHANCED_LRC and TTML.
 */
package com.example.LyricBox

enum class LyricParseType {
    SPL_LRC,
    ENHANCED_LRC,
    TTML
}
