/*
 * Maps a list index to the content type of that playlist item.
 */
package com.example.LyricBox

private class EmbeddedPlaylistContentTypeFunction(
    private val contentType: (PlaylistSummary) -> Any?,
    private val items: List<PlaylistSummary>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
