/*
 * Holds one cached lyric timing session as a serializable record: song identity, timed lines,
 * creators, metadata and agents, plus the selected line, selected word and playback position.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any key.
 */
@Serializable
internal data class LyricTimingCachePayload(
    val version: Int = 1,
    val songTitle: String = "",
    val artist: String = "",
    val audioPath: String = "",
    val mediaStoreId: Long = -1L,
    val duration: Long = 0L,
    val originalLyricFormat: Int = 3,
    val lyricLines: List<LyricTimingCacheLine> = emptyList(),
    val creators: List<String> = emptyList(),
    val metadata: LyricTimingCacheMetadata = LyricTimingCacheMetadata(),
    val agents: List<LyricTimingCacheAgent> = emptyList(),
    val selectedLineIndex: Int = 0,
    val selectedWordIndex: Int = 0,
    val playbackPositionMs: Long = 0L
)
