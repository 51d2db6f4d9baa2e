/*
 * Maps a list index to the stable key of that playlist item.
 */
package com.example.LyricBox

private class EmbeddedPlaylistKeyFunction(
    private val key: (PlaylistSummary) -> Any,
    private val items: List<PlaylistSummary>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
