package com.example.LyricBox

import android.content.Context

private suspend fun isPreviewSongFavorite(
    context: Context,
    state: PreviewSongInfoStateHolder
): Boolean {
    // The current song's path must match a stored favorite path exactly.
    return LocalPlaylistStore.loadFavoritePaths(context).contains(state.audio.path)
}
