/*
 * Enumerates three agent kinds, with no data or behavior attached.
 */
package com.example.LyricBox

enum class LyricAgentType {
    LEFT,
    RIGHT,
    BACKGROUND
}
