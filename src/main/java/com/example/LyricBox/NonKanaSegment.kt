/*
 * Wraps a list of LyricCharRef values as one segment, visible only within this file.
 */
package com.example.LyricBox

private data class NonKanaSegment(
    val chars: List<LyricCharRef>
)
