/*
 * Internal record tying a main-line index to an effective time span, with the start and end held
 * as Long values.
 */
package com.example.LyricBox

internal data class LyricLineScaleTiming(
    val mainLineIndex: Int,
    val effectiveStartTime: Long,
    val effectiveEndTime: Long
)
