/*
 * Groups inner and outer glow radii in dp with separate alpha multipliers for the level and for
 * the outer, inner and body glow.
 */
package com.example.LyricBox

internal data class LyricGlowRenderParams(
    val innerRadiusDp: Float,
    val outerRadiusDp: Float,
    val levelAlphaScale: Float,
    val outerGlowAlphaScale: Float,
    val innerGlowAlphaScale: Float,
    val bodyGlowAlphaScale: Float
)
