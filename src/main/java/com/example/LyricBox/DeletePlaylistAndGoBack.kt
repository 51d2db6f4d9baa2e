/*
 * Deletes a playlist by its id, notifies the caller, clears the pending delete target, and then
 * navigates back, in that order.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

suspend fun deletePlaylistAndGoBack(
    repository: PlaylistRepository,
    target: PlaylistSummary,
    onPlaylistUpdated: () -> Unit,
    onBack: () -> Unit,
    deleteTarget: MutableState<PlaylistSummary?>,
) {
    repository.deletePlaylist(target.playlistId)
    onPlaylistUpdated()
    deleteTarget.value = null
    onBack()
}
