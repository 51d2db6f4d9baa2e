/*
 * Imports playlist files from the given URIs and matches their entries against the known audio
 * files. It then calls refreshPlaylists and toasts how many entries matched and how many did not.
 * The totals are summed across all import results before the refresh. The toast is shown once
 * refreshPlaylists returns.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun importPlaylistsAndReport(
    repository: PlaylistRepository,
    uris: List<Uri>,
    audioFiles: List<AudioFile>,
    favoritesName: String,
    context: Context,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    fiveStarSongs: MutableState<List<AudioFile>>,
    sortType: MutableState<PlaylistSortType>,
    playlists: MutableState<List<PlaylistSummary>>,
    playlistCoverAudioMap: MutableState<Map<String, AudioFile>>
) {
    val importResults = repository.importPlaylists(
        fileUris = uris,
        allAudioFiles = audioFiles,
        favoriteMetaFallbackName = favoritesName
    )
    // For example, results of 3 matched/1 unmatched and 5/0 give totals of 8 and 1. An empty
    // result list gives 0 and 0, and the toast still shows.
    val matchedTotal = importResults.sumOf { it.matchedCount }
    val unmatchedTotal = importResults.sumOf { it.unmatchedCount }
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
    Toast.makeText(
        context,
        context.getString(R.string.playlist_import_result, matchedTotal, unmatchedTotal),
        Toast.LENGTH_LONG
    ).show()
}
