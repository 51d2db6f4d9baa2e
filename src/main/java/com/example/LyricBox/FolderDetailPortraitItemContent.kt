/*
 * Renders one portrait folder song row per lazy list index, passing that song to both click
 * callbacks.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class FolderDetailPortraitItemContent(
    private val items: List<AudioFile>,
    private val onSongClick: (AudioFile) -> Unit,
    private val onSongMoreClick: (AudioFile) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val song = items[index]
        // Adds 16 dp of horizontal padding on both sides, unlike the landscape row, which passes
        // no modifier.
        PlaylistSongRow(
            song = song,
            onClick = { onSongClick(song) },
            onMoreClick = { onSongMoreClick(song) },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
