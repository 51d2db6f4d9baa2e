/*
 * Names and prunes the cached cover files, and formats the size and length shown for each track. A
 * cover's file name comes from a hash of the audio path and a version key, so stale covers are
 * found by checking them against the set of paths still in use.
 */
package com.example.LyricBox

import android.content.Context
import java.io.File
import java.security.MessageDigest
import java.util.Locale

/** The folder of cover thumbnails cut from the library's audio files. */
internal fun coverCacheDir(context: Context): File = File(context.cacheDir, "music_library_covers")

/**
 * Where the cover of [audioPath] is cached. [versionKey] (the file's modified time) is part of the
 * name, so a changed file gets a new cover file.
 */
fun resolveCoverCachePath(context: Context, audioPath: String, versionKey: String): String {
    // The MD5 digest is 16 bytes, and each byte is written as two hex digits, so every name has 32
    // characters.
    val digest = MessageDigest.getInstance("MD5").digest("$audioPath|$versionKey".toByteArray())
    val name = digest.joinToString("") { "%02x".format(it) }
    return File(coverCacheDir(context), "$name.jpg").absolutePath
}

/** Deletes every cached cover that no library file refers to any more. */
fun clearOldCoverCache(context: Context, activeCachePaths: Set<String>) {
    // listFiles returns null when the folder doesn't exist yet, and then nothing is deleted.
    coverCacheDir(context).listFiles()?.forEach { file ->
        if (file.absolutePath !in activeCachePaths) {
            file.delete()
            MusicLibraryActivity.removeCoverFromCache(file.absolutePath)
        }
    }
}

/** "3.4 MB" for a size in bytes. */
fun formatFileSize(bytes: Long): String = when {
    bytes < 1024L -> "$bytes B"
    // Locale.ROOT keeps the decimal point a dot on every device. Example: 1,536 bytes give "1.5
    // KB" and 3,565,158 bytes give "3.4 MB".
    bytes < 1024L * 1024L -> String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0)
    bytes < 1024L * 1024L * 1024L -> String.format(Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024.0))
    else -> String.format(Locale.ROOT, "%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
}

/** "3:07" (or "1:02:05") for a duration in milliseconds. */
fun formatAudioDuration(durationMs: Long): String {
    // Negative input counts as zero. Example: 3,725,000 ms is 3,725 s, which is 1 hour, 2 minutes
    // and 5 seconds, so "1:02:05".
    val totalSeconds = (durationMs.coerceAtLeast(0L) / 1000L)
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
    }
}
