/*
 * Rebuilds the audio library from the platform media index: entries are filtered by folder rules
 * and a one-minute minimum, topped up with DSD entries collected from the folders, then each entry
 * either reuses its previous AudioFile when unchanged or has its tags re-read. The work runs on
 * the IO dispatcher, while the previous list is indexed, and progress and completion are
 * delivered, on Main. Results collect in an insertion-ordered map keyed by path. Afterwards the
 * removed count is derived, unreferenced cover cache is cleared, the new list is saved, and
 * finishNativeMediaScan receives the three counts.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanAudioFilesFromNativeMediaStore(
    context: Context,
    includeFolders: Set<String>,
    excludeFolders: Set<String>,
    excludeShortAudio: Boolean,
    audioFiles: List<AudioFile>,
    onProgress: (Int, Int) -> Unit,
    prefs: SharedPreferences,
    onComplete: (ScanSummary) -> Unit
): Unit = withContext(Dispatchers.IO) {
    var newFiles = 0
    var removedFiles = 0
    var updatedFiles = 0

    // distinctBy keeps the first entry for each path, so a path listed twice yields one AudioFile;
    // 60_000 is milliseconds, so a 59-second track is dropped here.
    val nativeEntries = queryNativeMediaAudioEntries(context)
        .filter { shouldIncludeLibraryPath(it.path, includeFolders, excludeFolders) }
        .filter { !excludeShortAudio || it.duration >= 60_000L }
        .distinctBy { it.path }
        .toMutableList()

    // The paths already found are handed to the DSD collection as existingPaths.
    val existingPaths = nativeEntries.asSequence().map { it.path }.toHashSet()
    val supplementalDsdEntries = collectSupplementalDsdEntriesFromFolders(
        includeFolders = includeFolders,
        excludeFolders = excludeFolders,
        existingPaths = existingPaths
    )
    if (supplementalDsdEntries.isNotEmpty()) {
        nativeEntries += supplementalDsdEntries
    }

    // Later lookups by path use this snapshot, built on Main, rather than the list itself.
    val existingSnapshot = withContext(Dispatchers.Main) {
        audioFiles.associateBy { it.path }
    }
    val total = nativeEntries.size
    val newMap = LinkedHashMap<String, AudioFile>(total)
    var processed = 0
    // With processed at 0 the first report happens anyway; for total 250 the reports come at 0,
    // 100, 200 and 250.
    var lastProgress = -100

    // Reports at the start, at the end and at most once every 100 entries in between.
    suspend fun reportProgress() {
        if (processed != 0 && processed < total && processed - lastProgress < 100) return
        lastProgress = processed
        withContext(Dispatchers.Main) { onProgress(processed, total) }
    }

    reportProgress()

    nativeEntries.forEach { entry ->
        processed++

        val prevFile = existingSnapshot[entry.path]
        // Unchanged entries skip tag reading, and only a blank or null cover cache path is
        // resolved again.
        if (prevFile != null && !isNativeMediaEntryChanged(prevFile, entry)) {
            val cachePath = prevFile.coverCachePath?.takeIf { it.isNotBlank() }
                ?: resolveCoverCachePath(context, entry.path, entry.lastModified.toString())
            // A record whose only change is its cover cache path still counts as updated.
            if (cachePath != prevFile.coverCachePath) {
                updatedFiles++
                newMap[entry.path] = prevFile.copy(coverCachePath = cachePath)
            } else {
                newMap[entry.path] = prevFile
            }
            reportProgress()
            return@forEach
        }

        try {
            val file = File(entry.path)
            // A missing file is left out of newMap, so a path from the snapshot is counted as
            // removed; the finally block still reports progress.
            if (!file.exists()) return@forEach
            val nativeMetadata = try {
                AudioMetadataReader.readMetadata(
                    context = context,
                    path = entry.path,
                    mediaStoreId = entry.mediaStoreId,
                    preferNativeTagReader = false
                )
            } catch (_: Exception) {
                // On a tag read failure a known file keeps its old record and an unknown one is
                // skipped.
                prevFile?.let { newMap[entry.path] = it }
                return@forEach
            }
            // The tag duration wins unless it is zero or negative, then the index value is used.
            val duration = nativeMetadata.duration.takeIf { it > 0L } ?: entry.duration
            // The short check runs again with the possibly different tag duration: an index value
            // of 61 000 with tags giving 59 000 drops the file.
            if (excludeShortAudio && duration < 60_000L) return@forEach

            // Size and modification time fall back to the file system when the index gives zero or
            // less.
            val length = entry.fileSize.takeIf { it > 0L } ?: file.length()
            val lastModified = entry.lastModified.takeIf { it > 0L } ?: file.lastModified()
            val coverCachePath = resolveCoverCachePath(context, entry.path, lastModified.toString())
            // Every field is replaced from the fresh tags, but updatedFiles grows only when
            // hasAudioMetadataChanged reports a difference.
            if (prevFile != null) {
                if (hasAudioMetadataChanged(
                        existing = prevFile,
                        title = nativeMetadata.title,
                        artist = nativeMetadata.artist,
                        album = nativeMetadata.album,
                        rating = nativeMetadata.rating,
                        duration = duration,
                        length = length,
                        lastModified = lastModified,
                        year = nativeMetadata.year,
                        genre = nativeMetadata.genre,
                        coverCachePath = coverCachePath,
                        mediaStoreId = entry.mediaStoreId
                    )
                ) updatedFiles++
                newMap[entry.path] = prevFile.copy(
                    title = nativeMetadata.title,
                    artist = nativeMetadata.artist,
                    album = nativeMetadata.album,
                    rating = nativeMetadata.rating,
                    duration = duration,
                    fileSize = length,
                    lastModified = lastModified,
                    coverCachePath = coverCachePath,
                    year = nativeMetadata.year,
                    genre = nativeMetadata.genre,
                    mediaStoreId = entry.mediaStoreId
                )
            } else {
                // Only new files get the scan time as addedTime. Copies keep their old value.
                newMap[entry.path] = AudioFile(
                    path = entry.path,
                    title = nativeMetadata.title,
                    artist = nativeMetadata.artist,
                    album = nativeMetadata.album,
                    rating = nativeMetadata.rating,
                    duration = duration,
                    fileSize = length,
                    lastModified = lastModified,
                    addedTime = System.currentTimeMillis(),
                    coverCachePath = coverCachePath,
                    year = nativeMetadata.year,
                    genre = nativeMetadata.genre,
                    mediaStoreId = entry.mediaStoreId
                )
                newFiles++
            }
        } catch (_: Exception) {
            // Any other failure keeps the old record when one exists.
            prevFile?.let { newMap[entry.path] = it }
        } finally {
            reportProgress()
        }
    }

    // Removed covers every previous path missing from newMap, whether filtered out, short, gone
    // from disk or unreadable with no prior record.
    removedFiles = existingSnapshot.keys.count { it !in newMap }
    val newAudioFiles = newMap.values.toList()
    // Only cover cache paths still referenced by the new list are passed on, as the set to keep.
    val activeCachePaths = newAudioFiles.mapNotNull { it.coverCachePath }.toSet()
    clearOldCoverCache(context, activeCachePaths)
    // The list is saved before the completion callback runs on Main.
    saveCachedAudioFilesBlocking(context, newAudioFiles)
    withContext(Dispatchers.Main) {
        finishNativeMediaScan(
            previousAudioFiles = audioFiles,
            newAudioFiles = newAudioFiles,
            prefs = prefs,
            onScanComplete = onComplete,
            newFiles = newFiles,
            removedFiles = removedFiles,
            updatedFiles = updatedFiles
        )
    }
}
