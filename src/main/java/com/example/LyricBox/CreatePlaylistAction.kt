/*
 * Creates a playlist with the given name through the repository, then sets the create sheet flag
 * to false and calls refreshPlaylists. All the state holders and the scope are passed to
 * refreshPlaylists unchanged; this function does not read them itself.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun createPlaylistAndRefresh(
    repository: PlaylistRepository,
    name: String,
    showCreateSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    audioFiles: List<AudioFile>,
    favoritesName: String,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    sortType: MutableState<PlaylistSortType>,
    playlists: MutableState<List<PlaylistSummary>>,
    playlistCoverAudioMap: MutableState<Map<String, AudioFile>>
) {
    repository.createPlaylist(name)
    // The sheet flag is set only after createPlaylist returns. If that call throws, the sheet
    // stays open and no refresh runs.
    setCreateSheetVisible(showCreateSheet, false)
    // The refresh comes after creation, so the reload can include the new playlist.
    refreshPlaylists(
        scope = scope,
        context = context,
        audioFiles = audioFiles,
        repository = repository,
        favoritesName = favoritesName,
        isLoading = isLoading,
        favoriteEntries = favoriteEntries,
        fiveStarSongs = fiveStarSongs,
        sortType = sortType,
        playlists = playlists,
        playlistCoverAudioMap = playlistCoverAudioMap
    )
}
