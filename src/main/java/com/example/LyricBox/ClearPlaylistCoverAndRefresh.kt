/*
 * Clears a playlist's cover, notifies the caller, then reloads the playlist's detail into the
 * MutableState holders passed in. The reload starts only after the clear call returns.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun clearPlaylistCoverAndRefresh(
    playlistId: String,
    context: Context,
    repository: PlaylistRepository,
    favoritesName: String,
    onPlaylistUpdated: () -> Unit,
    scope: CoroutineScope,
    audioFiles: List<AudioFile>,
    fiveStarName: String,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    detail: MutableState<PlaylistDetail?>,
    missingCount: MutableState<Int>,
) {
    // Only the exact id five_star_builtin saves a null cover path through context. Every other id
    // goes to the repository together with favoritesName.
    if (playlistId == "five_star_builtin") {
        saveFiveStarPlaylistCoverPath(context, null)
    } else {
        repository.clearPlaylistCover(playlistId, favoritesName)
    }
    onPlaylistUpdated()
    scope.refreshEmbeddedPlaylistDetail(
        context,
        playlistId,
        audioFiles,
        fiveStarName,
        repository,
        favoritesName,
        isLoading,
        favoriteEntries,
        fiveStarSongs,
        detail,
        missingCount,
    )
}
