/*
 * A no-argument click callback that reports the captured playlist's id.
 */
package com.example.LyricBox

class PlaylistClickHandler(private val onPlaylistClick: (String) -> Unit, private val playlist: PlaylistSummary) : () -> Unit {
    override fun invoke() { onPlaylistClick(playlist.playlistId) }
}
