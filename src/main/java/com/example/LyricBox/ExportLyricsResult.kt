/*
 * Exports one lyric text to the public download location by passing every argument to
 * exportLyricContentToPublicDownload.
 */
package com.example.LyricBox

import android.content.Context

fun exportLyricsResult(
    context: Context,
    sourceTitle: String,
    sourceArtist: String,
    extension: String,
    content: String
): PublicLyricExportResult {
    return exportLyricContentToPublicDownload(
        context = context,
        sourceTitle = sourceTitle,
        sourceArtist = sourceArtist,
        extension = extension,
        content = content
    )
}
