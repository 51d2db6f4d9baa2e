package com.example.LyricBox

import android.content.Context

private suspend fun isPreviewSongFavorite(
    context: Context,
    state: PreviewSongInfoStateHolder
): Boolean {
    // The current song's path must match a stored favorite path exactly.
    return LocalPlaylistStore.loadFavoritePaths(context).contains(state.audio.path)
}

/**
 * The player's favourite toggle: adds the song of [state] to the library's Favourites playlist,
 * or removes it when it is there, then reads back whether it is a favourite.
 */
internal suspend fun togglePreviewSongFavorite(context: Context, state: PreviewSongInfoStateHolder) {
    val repository = PlaylistRepository.get(context)
    val favoritesName = context.getString(R.string.playlist_favorites_name)
    if (state.isFavorite) {
        repository.removeAudioFromPlaylist(FAVORITES_PLAYLIST_ID, state.audio.path, favoritesName)
    } else {
        repository.addAudioToPlaylist(FAVORITES_PLAYLIST_ID, state.audio, favoritesName)
    }
    state.isFavorite = isPreviewSongFavorite(context, state)
}
