/*
 * A private mutable tally for one artist: its sets keep song paths and album keys unique, and it
 * holds one optional audio file.
 */
package com.example.LyricBox

private data class ArtistAccumulator(
    val name: String,
    val songPaths: MutableSet<String> = mutableSetOf(),
    val albumKeys: MutableSet<String> = mutableSetOf(),
    var firstAudio: AudioFile? = null
)
