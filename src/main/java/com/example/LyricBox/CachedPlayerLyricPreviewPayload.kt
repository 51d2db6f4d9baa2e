/*
 * File-private holder for a lyric preview payload that may be null.
 */
package com.example.LyricBox

private data class CachedPlayerLyricPreviewPayload(
    val value: PlayerLyricPreviewPayload?
)
