/*
 * Describes one cached lyric timing file and its song as a serializable value; fields with
 * defaults may be left out of encoded input.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

/**
 * Fields without defaults (cacheId, displayName, cacheFilePath, updatedAt, createdAt) must be
 * present, or decoding fails.
 */
@Serializable
data class LyricTimingCacheRecord(
    val cacheId: String,
    val displayName: String,
    val songTitle: String = "",
    val artist: String = "",
    val audioPath: String = "",
    val songKey: String = "",
    val cacheFilePath: String,
    val updatedAt: Long,
    val createdAt: Long,
    val duration: Long = 0L,
    val lyricFormat: String = "TTML",
    val audioExists: Boolean = false,
    val contentHash: String = ""
)
