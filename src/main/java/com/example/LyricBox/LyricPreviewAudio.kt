/*
 * Provides the window and media helpers for the lyric player. The window helpers set edge-to-edge
 * layout and show or hide the system bars. The media helpers look up an audio file's MediaStore
 * URI and read its duration, tags and embedded cover. Every metadata read goes through
 * withRetriever. withRetriever opens the file by path when it exists on disk, otherwise by
 * MediaStore id, and always releases the retriever. loadAudioMetadata builds on the raw read and
 * fills a blank title or a missing cover from values the caller passes in.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File

/**
 * Lays the window out edge to edge with transparent bars and, on phones with a cutout, lets
 * content run into the cutout, as the lyric player and the settings page draw behind the bars.
 */
fun applyLyricEdgeToEdgeWindowCompat(activity: Activity) {
    val window = activity.window ?: return
    // With false, the app's views get the whole window and must apply the system-bar insets
    // themselves.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // The cutout mode exists only from API 28; short-edges lets content extend into a cutout on
    // the short sides of the screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From API 29 the system may put a contrast scrim behind the bars; turning it off keeps
        // the bars fully transparent over the content.
        window.isNavigationBarContrastEnforced = false
        window.isStatusBarContrastEnforced = false
    }
}

/** Hides the status and navigation bars; a swipe shows them for a moment. */
fun Window.hideLyricSystemBarsCompat() {
    WindowInsetsControllerCompat(this, decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Window.showLyricSystemBarsCompat() {
    WindowInsetsControllerCompat(this, decorView).show(WindowInsetsCompat.Type.systemBars())
}

/** The MediaStore content URI of the audio file at [path], or null when MediaStore doesn't list it. */
fun resolveMediaStoreAudioUri(context: Context, path: String): Uri? {
    // A blank path can't match a DATA row, so the query is skipped.
    if (path.isBlank()) return null
    // Any exception from the query ends up as null instead of propagating.
    return runCatching {
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID),
            "${MediaStore.Audio.Media.DATA} = ?",
            arrayOf(path),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first matching row is used; its _ID is column 0 because the projection
                // holds just that column.
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
            } else {
                null
            }
        }
    }.getOrNull()
}

/**
 * Runs block on a retriever opened on the audio. It returns null when there is no usable source or
 * when setDataSource or block throws. A file that exists at path wins over the MediaStore id. The
 * finally block releases the retriever on every path, including the early return.
 */
private fun <T> withRetriever(context: Context?, path: String, mediaStoreId: Long, block: (MediaMetadataRetriever) -> T): T? {
    val retriever = MediaMetadataRetriever()
    return try {
        val file = File(path)
        when {
            file.isFile -> retriever.setDataSource(file.absolutePath)
            context != null && mediaStoreId > 0L -> retriever.setDataSource(
                context,
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaStoreId)
            )
            else -> return null
        }
        block(retriever)
    } catch (_: Exception) {
        null
    } finally {
        runCatching { retriever.release() }
    }
}

/** Length of the audio file in milliseconds; 0 when it can't be read. */
fun readAudioDurationMillis(path: String): Long =
    withRetriever(null, path, -1L) {
        // With a null context and an id of -1, only a file that exists at path is read; a missing
        // or non-numeric duration becomes 0.
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
    } ?: 0L

/** Title, artist, album and cover that the player shows for a file; null when it can't be read. */
fun readPreviewAudioMetadata(context: Context, path: String, mediaStoreId: Long): PreviewAudioMetadata? =
    withRetriever(context, path, mediaStoreId) { retriever ->
        PreviewAudioMetadata(
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE).orEmpty(),
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST).orEmpty(),
            album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM).orEmpty(),
            comment = "",
            coverBitmap = retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        )
    }

/**
 * Metadata for the player's header and backgrounds. A blank title falls back to [fallbackTitle]
 * (then the file name); when the file has no cover, [bootstrapCover] is kept.
 */
fun loadAudioMetadata(
    context: Context,
    sourcePath: String,
    fallbackTitle: String,
    sourceMediaId: Long,
    bootstrapCover: Bitmap? = null,
    captureOriginalCoverWhenAvailable: Boolean = true
): PreviewAudioMetadata {
    // An unreadable file still yields a result, e.g. "/music/song.flac" with a blank fallbackTitle
    // gets the title "song" and empty other fields. With captureOriginalCoverWhenAvailable false,
    // bootstrapCover is used even if the file has its own cover.
    val read = readPreviewAudioMetadata(context, sourcePath, sourceMediaId)
    return PreviewAudioMetadata(
        title = read?.title?.takeIf { it.isNotBlank() }
            ?: fallbackTitle.ifBlank { File(sourcePath).nameWithoutExtension },
        artist = read?.artist.orEmpty(),
        album = read?.album.orEmpty(),
        comment = read?.comment.orEmpty(),
        coverBitmap = (if (captureOriginalCoverWhenAvailable) read?.coverBitmap else null) ?: bootstrapCover
    )
}

/** A file beside the audio with the same base name and [extension] (any case), or null. */
internal fun findSidecarLyricFile(audioPath: String, extension: String): File? {
    val audio = File(audioPath)
    // A bare file name has no parent directory to search.
    val dir = audio.parentFile ?: return null
    val base = audio.nameWithoutExtension
    val exact = File(dir, "$base.$extension")
    // The exact-case name is tried first, which avoids listing the directory in the common case.
    if (exact.isFile) return exact
    // listFiles is null when the directory can't be read. Only the extension ignores case; the
    // base name must match exactly, e.g. song.mp3 finds song.LRC but not Song.lrc.
    return dir.listFiles()?.firstOrNull {
        it.isFile && it.nameWithoutExtension == base && it.extension.equals(extension, ignoreCase = true)
    }
}
