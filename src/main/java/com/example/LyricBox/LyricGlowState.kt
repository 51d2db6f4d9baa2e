/*
 * Pairs a glow level and an alpha with playback and text scales, both of which default to 1 when
 * omitted.
 */
package com.example.LyricBox

internal data class LyricGlowState(
    val level: LyricGlowLevel,
    val alpha: Float,
    val playbackScale: Float = 1f,
    val textScale: Float = 1f
)
