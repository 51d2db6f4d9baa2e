/*
 * Refreshes one library entry in place after its audio file's tags are re-read. It finds the entry
 * by path and decides which cover cache path to keep. It then clears stale cover cache state and
 * swaps in a copy with the new tags and the file's current size and timestamp. The cover path
 * comes from a shared holder that is read only when this runs.
 */
package com.example.LyricBox

import com.example.LyricBox.utils.AudioMetadata
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

internal class AudioFileMetadataRefresher(
    private val audioFiles: MutableList<AudioFile>,
    private val path: String,
    private val metadata: AudioMetadata,
    private val refreshedCoverCachePath: Ref.ObjectRef<String?>,
    private val file: File,
    private val includeCover: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        val index = audioFiles.indexOfFirst { it.path == path }
        // Returns Unit when no entry matches, so callers get either Unit or the updated AudioFile.
        if (index < 0) return Unit

        val existing = audioFiles[index]
        val oldCoverCachePath = existing.coverCachePath
        // With covers included, a track without an embedded cover loses its cached cover path
        val newCoverCachePath = if (includeCover) {
            if (metadata.cover != null) {
                refreshedCoverCachePath.element ?: existing.coverCachePath
            } else {
                null
            }
        } else {
            oldCoverCachePath
        }

        if (includeCover) {
            oldCoverCachePath?.let { cachePath ->
                MusicLibraryActivity.removeCoverFromCache(cachePath)
                // The old cover file is deleted only when its path is not kept, so a reused path
                // keeps its file.
                if (newCoverCachePath == null || cachePath != newCoverCachePath) {
                    try {
                        File(cachePath).delete()
                    } catch (_: Exception) {
                    }
                }
            }
            newCoverCachePath?.takeIf { it.isNotBlank() && it != oldCoverCachePath }?.let {
                MusicLibraryActivity.removeCoverFromCache(it)
            }
        }

        val updated = existing.copy(
            title = metadata.title,
            artist = metadata.artist,
            album = metadata.album,
            duration = metadata.duration,
            fileSize = file.length(),
            lastModified = file.lastModified(),
            coverCachePath = newCoverCachePath,
            genre = metadata.genre
        )
        audioFiles[index] = updated
        return updated
    }
}
