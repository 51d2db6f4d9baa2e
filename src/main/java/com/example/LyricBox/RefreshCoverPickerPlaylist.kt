/*
 * Reloads a playlist's detail by passing every argument unchanged to refreshEmbeddedPlaylistDetail
 * on scope. It changes no state itself. The loading flag, favorite entries, five-star songs,
 * detail and missing count are the MutableState holders handed to that call.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun refreshCoverPickerPlaylist(
    scope: CoroutineScope,
    context: Context,
    playlistId: String,
    audioFiles: List<AudioFile>,
    fiveStarName: String,
    repository: PlaylistRepository,
    favoritesName: String,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    detail: MutableState<PlaylistDetail?>,
    missingCount: MutableState<Int>,
) {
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
