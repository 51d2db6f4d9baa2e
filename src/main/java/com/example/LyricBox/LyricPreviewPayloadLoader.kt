/*
 * Finds an audio file's lyric text by trying the sources in the user's stored priority order,
 * embedded tags or sidecar files, and turns the first usable one into a player payload.
 */
package com.example.LyricBox

import android.content.Context
import com.example.LyricBox.utils.AudioMetadataReader

/** Lyric text of one source for the audio file, or null when that source has none. */
internal fun readLyricSourceText(
    context: Context,
    source: LyricSourcePriorityOption,
    audioPath: String,
    mediaStoreId: Long
): String? = runCatching {
    // Any exception while reading yields null, and so does blank text, so the caller simply skips
    // a failing or empty source.
    when (source) {
        LyricSourcePriorityOption.EMBEDDED_TTML ->
            AudioMetadataReader.readMetadataField(context, audioPath, "TTMLLYRIC", mediaStoreId)
        LyricSourcePriorityOption.EMBEDDED_LYRICS ->
            AudioMetadataReader.readLyrics(context, audioPath, mediaStoreId)
        LyricSourcePriorityOption.EXTERNAL_TTML ->
            findSidecarLyricFile(audioPath, "ttml")?.readText()
        // An .lrc sidecar wins over an .elrc one when both exist.
        LyricSourcePriorityOption.EXTERNAL_LRC_ELRC ->
            (findSidecarLyricFile(audioPath, "lrc") ?: findSidecarLyricFile(audioPath, "elrc"))?.readText()
    }
}.getOrNull()?.takeIf { it.isNotBlank() }

/**
 * The song's lyrics for the player, from the first source in the user's priority order that has
 * lyrics; null when none has.
 */
fun loadPlayerLyricPreviewPayload(context: Context, audioPath: String, mediaStoreId: Long): PlayerLyricPreviewPayload? {
    if (audioPath.isBlank()) return null
    for (source in LyricSourcePriorityStore.load(context)) {
        val text = readLyricSourceText(context, source, audioPath, mediaStoreId) ?: continue
        // A source whose text parses to no preview lines does not end the search; the loop moves
        // on to the next source.
        buildPlayerLyricPreviewPayloadFromContent(text).takeIf { it.lines.isNotEmpty() }?.let { return it }
    }
    return null
}

/** As [loadPlayerLyricPreviewPayload], with an empty payload for a song without lyrics. */
fun buildPlayerLyricPreviewPayload(
    context: Context,
    nowPlayingAudioPath: String,
    mediaStoreId: Long
): PlayerLyricPreviewPayload =
    loadPlayerLyricPreviewPayload(context, nowPlayingAudioPath, mediaStoreId)
        ?: EMPTY_PLAYER_LYRIC_PREVIEW_PAYLOAD
