/*
 * Carries a lyric timing save as one immutable value: song identity, audio source, lyric lines
 * with creators, metadata and agents, editor selection and playback position.
 */
package com.example.LyricBox

/**
 * Only metadata has a default, so callers must supply every other field; activeCacheId alone may
 * be null.
 */
data class LyricTimingCacheSaveRequest(
    val activeCacheId: String?,
    val songTitle: String,
    val artist: String,
    val audioPath: String,
    val mediaStoreId: Long,
    val duration: Long,
    val originalLyricFormat: Int,
    val lyricLines: List<LyricLine>,
    val creators: List<String>,
    val metadata: TimingTtmlMetadata = TimingTtmlMetadata(),
    val agents: List<LyricAgentInfo>,
    val selectedLineIndex: Int,
    val selectedWordIndex: Int,
    val playbackPositionMs: Long
)
