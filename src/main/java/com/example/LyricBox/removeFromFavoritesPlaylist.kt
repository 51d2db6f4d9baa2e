/*
 * Removes a song from the current playlist and, only on success, syncs the favorite state with the
 * stored favorites, notifies listeners, shows a toast and calls onDismiss. Nothing happens when
 * removal fails.
 */
package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

private suspend fun removeFromFavoritesPlaylist(
    repository: PlaylistRepository,
    currentPlaylistId: String,
    audio: AudioFile,
    favoritesPlaylistName: String,
    context: Context,
    isFavorite: Boolean,
    onToggleFavorite: (() -> Unit)?,
    onPlaylistChanged: (() -> Unit)?,
    onDismiss: () -> Unit,
    favoriteState: MutableState<Boolean>
) {
    val removed = repository.removeAudioFromPlaylist(
        playlistId = currentPlaylistId,
        audioPath = audio.path,
        favoriteMetaFallbackName = favoritesPlaylistName
    )
    if (removed) {
        val isNowFavorite = LocalPlaylistStore.loadFavoritePaths(context).contains(audio.path)
        favoriteState.value = isNowFavorite
        // Calls the toggle callback only when removal changed the favorite status, e.g. isFavorite
        // true before and isNowFavorite false after.
        if (isNowFavorite != isFavorite) {
            onToggleFavorite?.invoke()
        }
        onPlaylistChanged?.invoke()
        Toast.makeText(context, context.getString(R.string.song_info_playlist_removed), Toast.LENGTH_SHORT).show()
        onDismiss()
    }
}
