/*
 * Pairs the artist text shown for a track with whether a singer icon is shown.
 */
package com.example.LyricBox

data class PreviewTrackArtistState(
    val trackArtistText: String,
    val showTrackSingerIcon: Boolean
)
