/*
 * Binds one artist song to a click callback; invoking hands that audio over.
 */
package com.example.LyricBox

class ArtistSongClickAction(
    private val onSongClick: (AudioFile) -> Unit,
    private val audio: AudioFile
) : () -> Unit {
    override fun invoke() {
        onSongClick(audio)
    }
}
