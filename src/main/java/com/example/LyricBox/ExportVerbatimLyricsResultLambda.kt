/*
 * Adapts a song to exportVerbatimLyricContentToPublicDownload: a null title becomes empty, and the
 * artist list is joined with slashes, so ["A", "B"] gives "A/B".
 */
package com.example.LyricBox

import android.content.Context

internal class ExportVerbatimLyricsResultLambda(
    private val context: Context,
    private val song: SongSearchResult,
    private val extension: String,
    private val lyricsText: String,
) {
    suspend operator fun invoke(): VerbatimLyricExportResult {
        return exportVerbatimLyricContentToPublicDownload(
            context = context,
            title = song.songInfo.title.orEmpty(),
            artist = song.songInfo.artist.joinToString("/"),
            extension = extension,
            content = lyricsText,
        )
    }
}
