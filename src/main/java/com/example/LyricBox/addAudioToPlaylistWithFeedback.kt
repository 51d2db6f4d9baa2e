/*
 * Adds a song to a playlist, shows a short toast with the outcome, and on success reports through
 * onAdded whether this addition made the song a favorite. It does this by comparing the stored
 * favorite paths before and after the repository call.
 */
package com.example.LyricBox

import android.content.Context
import android.widget.Toast

internal suspend fun addAudioToPlaylistWithFeedback(
    context: Context,
    audio: AudioFile,
    repository: PlaylistRepository,
    playlist: PlaylistSummary,
    favoritesPlaylistName: String,
    onAdded: (Boolean) -> Unit
) {
    // Read before adding, so a song that was already a favorite is not reported as newly added.
    val wasFavorite = LocalPlaylistStore.loadFavoritePaths(context).contains(audio.path)
    val added = repository.addAudioToPlaylist(
        playlistId = playlist.playlistId,
        audio = audio,
        favoriteMetaFallbackName = favoritesPlaylistName
    )
    if (added) {
        val isFavorite = LocalPlaylistStore.loadFavoritePaths(context).contains(audio.path)
        // True only when this addition put the song into favorites
        val addedToFavorites = !wasFavorite && isFavorite
        Toast.makeText(context, context.getString(R.string.song_info_playlist_added), Toast.LENGTH_SHORT).show()
        onAdded(addedToFavorites)
    } else {
        // A false result from the repository is reported as the song already being in the
        // playlist.
        Toast.makeText(context, context.getString(R.string.song_info_playlist_exists), Toast.LENGTH_SHORT).show()
    }
}
