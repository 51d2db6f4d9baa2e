/*
 * Renames a playlist, notifies the caller, closes the rename sheet, and then reloads the
 * playlist's detail into the MutableState holders passed in. The steps run in that order, so the
 * sheet is closed before the reload starts.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun renameAndRefreshPlaylist(
    repository: PlaylistRepository,
    playlistId: String,
    newName: String,
    favoritesName: String,
    onPlaylistUpdated: () -> Unit,
    showRenameSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    audioFiles: List<AudioFile>,
    fiveStarName: String,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    detail: MutableState<PlaylistDetail?>,
    missingCount: MutableState<Int>,
) {
    repository.renamePlaylist(playlistId, newName, favoritesName)
    onPlaylistUpdated()
    // The sheet is hidden here, so it is already closed while the detail reloads.
    showRenameSheet.value = false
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
