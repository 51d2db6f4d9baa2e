/*
 * Carries the changed file path and which kind of metadata changed.
 */
package com.example.LyricBox

data class AudioMetadataUpdateEvent(
    val path: String,
    val kind: AudioMetadataUpdateKind = AudioMetadataUpdateKind.FULL
)
