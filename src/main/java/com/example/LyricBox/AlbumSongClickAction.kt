/*
 * Binds one album song to a click callback; invoking hands its audio over.
 */
package com.example.LyricBox

class AlbumSongClickAction(
    private val onSongClick: (AudioFile) -> Unit,
    private val songInfo: AlbumSongInfo
) : () -> Unit {
    override fun invoke() {
        onSongClick(songInfo.audio)
    }
}
