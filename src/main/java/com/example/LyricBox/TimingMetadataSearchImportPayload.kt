/*
 * Groups lists of song names, artists, albums, per-service IDs and ISRCs; every list defaults to
 * empty, so callers pass only the fields they know.
 */
package com.example.LyricBox

data class TimingMetadataSearchImportPayload(
    val musicNames: List<String> = emptyList(),
    val artists: List<String> = emptyList(),
    val albums: List<String> = emptyList(),
    val qqMusicIds: List<String> = emptyList(),
    val neteaseIds: List<String> = emptyList(),
    val appleMusicIds: List<String> = emptyList(),
    val isrcs: List<String> = emptyList()
)
