/*
 * Bundles what loading a cached timing record yields: the record, its TTML text and parsed lines,
 * creators, metadata, agents, saved selection and playback position.
 */
package com.example.LyricBox

data class LyricTimingCacheLoadResult(
    val record: LyricTimingCacheRecord,
    val ttmlContent: String,
    val lyricLines: List<LyricLine>,
    val creators: List<String>,
    val metadata: TimingTtmlMetadata,
    val agents: List<LyricAgentInfo>,
    val mediaStoreId: Long,
    val selectedLineIndex: Int,
    val selectedWordIndex: Int,
    val playbackPositionMs: Long,
    val originalLyricFormat: Int
)
