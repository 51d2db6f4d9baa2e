/*
 * An immutable result that pairs a name with its songs and an optional audio file for the cover.
 */
package com.example.LyricBox

data class ArtistAlbumInfo(
    val name: String,
    val songs: List<AudioFile>,
    val coverAudio: AudioFile?
)
