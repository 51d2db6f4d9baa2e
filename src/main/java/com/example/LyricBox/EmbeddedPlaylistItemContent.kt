/*
 * Renders one playlist row per lazy list index, with cover audio looked up by playlist ID.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class EmbeddedPlaylistItemContent(
    private val items: List<PlaylistSummary>,
    private val onPlaylistClick: (PlaylistSummary) -> Unit,
    private val playlistCoverAudioMap: MutableState<Map<String, AudioFile>>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val playlist = items[index]
        // Reading the state's value during composition recomposes on map changes; missing IDs pass
        // null.
        PlaylistListItem(
            playlist = playlist,
            coverAudio = playlistCoverAudioMap.value[playlist.playlistId],
            onClick = { onPlaylistClick(playlist) }
        )
    }
}
