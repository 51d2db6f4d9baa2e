/*
 * Tells receivers whether an update covers all metadata or only lyrics.
 */
package com.example.LyricBox

enum class AudioMetadataUpdateKind {
    FULL,
    LYRICS_ONLY
}
