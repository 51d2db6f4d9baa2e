/*
 * Names the two lyric kinds, verbatim and line, as a closed set.
 */
package com.example.LyricBox

enum class LyricType {
    VERBATIM,
    LINE
}
