/*
 * Binds one song to onSongMoreClick as a more-button callback that takes no arguments.
 */
package com.example.LyricBox

private class PlaylistDetailSongMoreClickAction(
    private val onSongMoreClick: (AudioFile) -> Unit,
    private val audio: AudioFile
) : () -> Unit {
    override fun invoke() {
        onSongMoreClick(audio)
    }
}
