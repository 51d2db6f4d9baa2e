/*
 * Binds one artist album to a callback; invoking hands that album over.
 */
package com.example.LyricBox

class ArtistAlbumClickAction(
    private val click: (ArtistAlbumInfo) -> Unit,
    private val album: ArtistAlbumInfo
) : () -> Unit {
    override fun invoke() {
        click(album)
    }
}
