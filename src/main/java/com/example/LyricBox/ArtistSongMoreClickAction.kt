/*
 * Binds one artist song to the more-click callback; invoking hands that audio over.
 */
package com.example.LyricBox

class ArtistSongMoreClickAction(
    private val onSongMoreClick: (AudioFile) -> Unit,
    private val audio: AudioFile
) : () -> Unit {
    override fun invoke() {
        onSongMoreClick(audio)
    }
}
