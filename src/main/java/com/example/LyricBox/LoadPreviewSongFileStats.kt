/*
 * Reads an audio file's size and last-modified time. A missing file, or any exception thrown while
 * reading, yields PreviewSongFileStats.Empty instead.
 */
package com.example.LyricBox

import java.io.File

private suspend fun loadPreviewSongFileStats(audioPath: String): PreviewSongFileStats {
    return runCatching {
        val file = File(audioPath)
        if (file.exists()) {
            PreviewSongFileStats(
                fileSize = file.length(),
                lastModified = file.lastModified()
            )
        } else {
            PreviewSongFileStats.Empty
        }
    }.getOrDefault(PreviewSongFileStats.Empty)
}
