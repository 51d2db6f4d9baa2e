/*
 * Binds one song to onSongClick as a click callback that takes no arguments.
 */
package com.example.LyricBox

private class PlaylistDetailSongClickAction(
    private val onSongClick: (AudioFile) -> Unit,
    private val audio: AudioFile
) : () -> Unit {
    override fun invoke() {
        onSongClick(audio)
    }
}
