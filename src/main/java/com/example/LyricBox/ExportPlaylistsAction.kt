/*
 * Exports each selected playlist in one format and reports the outcome in a single long toast.
 * Songs come from one of two places. The five-star state supplies them for the built-in entry. For
 * every other playlist, a stored detail is loaded and its song references are resolved against the
 * audio files. All export results are collected first. One message is then chosen from how many
 * results there are, the total of skipped songs, and the first result's path.
 */
package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

suspend fun exportSelectedPlaylists(
    context: Context,
    selectedPlaylists: List<PlaylistSummary>,
    repository: PlaylistRepository,
    favoritesName: String,
    audioFiles: List<AudioFile>,
    format: PlaylistExportFormat,
    fiveStarSongs: MutableState<List<AudioFile>>,
    favoriteEntries: MutableState<List<LocalPlaylistEntry>>,
    showExportSheet: MutableState<Boolean>
) {
    val exportResults = mutableListOf<PlaylistExportResult>()
    selectedPlaylists.forEach { playlist ->
        // The built-in five-star playlist uses the rated songs directly instead of a stored detail
        val songs = if (playlist.playlistId == "five_star_builtin") {
            getFiveStarSongs(fiveStarSongs)
        } else {
            // If the detail loads as null, that playlist is skipped and adds no export result.
            val detail = repository.loadPlaylistDetail(
                playlistId = playlist.playlistId,
                favoriteEntries = getFavoriteEntries(favoriteEntries),
                favoriteMetaFallbackName = favoritesName
            ) ?: return@forEach
            resolvePlaylistSongs(detail.songRefs, audioFiles)
        }
        exportResults += repository.exportPlaylist(
            context = context,
            playlistName = playlist.name,
            songs = songs,
            format = format
        )
    }
    // If no playlist was selected or every one was skipped, the sheet flag is left unchanged and
    // no toast appears.
    if (exportResults.isEmpty()) return

    setExportSheetVisible(showExportSheet, false)
    val skippedTotal = exportResults.sumOf { it.skippedCount }
    // This is the folder of the first export: "Music/Playlists/a.m3u" gives "Music/Playlists". A
    // path with no slash is kept whole.
    val firstPath = exportResults.first().relativePath.substringBeforeLast("/")
    // The cases are checked in order: several results with skips, several results, one result with
    // skips, then one plain result. Messages for several results show only the folder;
    // single-result messages show the full path.
    val message = when {
        exportResults.size > 1 && skippedTotal > 0 -> context.getString(
            R.string.playlist_export_result_multiple_with_skipped,
            exportResults.size,
            firstPath,
            skippedTotal
        )

        exportResults.size > 1 -> context.getString(
            R.string.playlist_export_result_multiple,
            exportResults.size,
            firstPath
        )

        skippedTotal > 0 -> context.getString(
            R.string.playlist_export_result_with_skipped,
            exportResults.first().relativePath,
            skippedTotal
        )

        else -> context.getString(
            R.string.playlist_export_result,
            exportResults.first().relativePath
        )
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
