/*
 * Binds one album song to the more-click callback; invoking hands its audio over.
 */
package com.example.LyricBox

class AlbumSongMoreClickAction(
    private val onSongMoreClick: (AudioFile) -> Unit,
    private val songInfo: AlbumSongInfo
) : () -> Unit {
    override fun invoke() {
        onSongMoreClick(songInfo.audio)
    }
}
