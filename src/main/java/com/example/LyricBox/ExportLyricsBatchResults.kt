/*
 * Exports several lyric texts for one track and returns one result per input, in input order.
 */
package com.example.LyricBox

import android.content.Context

import kotlin.Pair

fun exportLyricsBatchResults(
    contents: List<Pair<String, String>>,
    context: Context,
    sourceTitle: String,
    sourceArtist: String
): List<PublicLyricExportResult> {
    // Each pair is read as (content, extension). An empty list gives an empty result list.
    return contents.map { (content, extension) ->
        exportLyricsResult(
            context = context,
            sourceTitle = sourceTitle,
            sourceArtist = sourceArtist,
            extension = extension,
            content = content
        )
    }
}
