/*
 * Groups a before count, an after count and an edge threshold.
 */
package com.example.LyricBox

private data class LyricRenderWindowCounts(
    val before: Int,
    val after: Int,
    val edgeThreshold: Int
)
