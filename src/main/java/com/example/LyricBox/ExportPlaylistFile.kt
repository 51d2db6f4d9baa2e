/*
 * Writes a playlist to a new file in the shared Downloads collection through MediaStore. Songs
 * without an existing file are dropped and counted first. A pending entry is then inserted and
 * filled with the buildExportContent output as UTF-8. After that it is marked as no longer
 * pending, and the content URI, a readable relative path and the skipped count are returned.
 */
package com.example.LyricBox

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import kotlin.text.Charsets

suspend fun exportPlaylistFile(
    songs: List<AudioFile>,
    context: Context,
    playlistName: String,
    format: PlaylistExportFormat
): PlaylistExportResult {
    // Songs with a blank path or no file on disk are left out, so ten songs with two missing files
    // give skippedCount 2.
    val exportedSongs = songs.filter { song -> song.path.isNotBlank() && File(song.path).exists() }
    val skippedCount = songs.size - exportedSongs.size
    val contentResolver = context.contentResolver
    val sanitizedName = sanitizeFileName(playlistName).ifBlank { "playlist" }
    val displayName = "$sanitizedName.${format.extension}"
    // The entry stays pending until the file has been written
    val values = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, displayName)
        put(MediaStore.Downloads.MIME_TYPE, format.mimeType)
        put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/LunaBeat")
        put(MediaStore.Downloads.IS_PENDING, 1)
    }
    val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
    val outputUri = requireNotNull(contentResolver.insert(collection, values))
    contentResolver.openOutputStream(outputUri)?.bufferedWriter(Charsets.UTF_8).use { writer ->
        requireNotNull(writer)
        writer.write(buildExportContent(exportedSongs, format))
        writer.flush()
    }
    // Cleared so that the update changes only IS_PENDING.
    values.clear()
    values.put(MediaStore.Downloads.IS_PENDING, 0)
    contentResolver.update(outputUri, values, null, null)
    return PlaylistExportResult(
        outputUri = outputUri,
        relativePath = "Download/LunaBeat/$displayName",
        skippedCount = skippedCount
    )
}
