/*
 * Handles covers for the tag editor. The image path decodes a picked or cropped image into a
 * Bitmap. The video path copies a picked video to a file named after the album, so every song of
 * that album resolves to the same file. Both reading the cover and saving it go through
 * resolveVideoCoverWriteFile, which keeps the two in agreement. Saving writes a temporary file
 * first and moves it into place only once the copy is complete and non-empty.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Covers of the tag editor: the picked (and cropped) image that goes into the tags, and the video
// cover, a short video kept per album in Music/.album_video/ beside the library.

/** The outcome of saving a video cover; errorMessage says why it failed. */
data class VideoCoverSaveResult(val success: Boolean, val errorMessage: String? = null)

/**
 * The leading dot follows the Unix convention for hidden directories.
 */
private const val VIDEO_COVER_DIR = ".album_video"

private fun videoCoverBaseName(audioPath: String, album: String?): String {
    // A blank or missing album falls back to the audio file's name. For example, album "  " with
    // "/x/Music/song.flac" gives "song".
    val name = album?.trim()?.takeIf { it.isNotEmpty() } ?: File(audioPath).nameWithoutExtension
    // Replaces backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe and
    // control characters with underscores. For example, "AC/DC: Live" becomes "AC_DC_ Live.mp4".
    return name.replace(Regex("""[\\/:*?"<>|\x00-\x1f]"""), "_")
}

/** Where the video cover of the song's album is written: Music/.album_video/<album>.mp4. */
fun resolveVideoCoverWriteFile(audioPath: String, album: String?): File {
    // getExternalStoragePublicDirectory is deprecated on newer API levels. It still returns the
    // shared Music directory, which the cover path is built on.
    @Suppress("DEPRECATION")
    val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    return File(File(musicDir, VIDEO_COVER_DIR), videoCoverBaseName(audioPath, album) + ".mp4")
}

/** The video cover kept for the song's album, or null when there is none. */
fun getVideoCoverPath(context: Context, audioPath: String?, album: String?): String? {
    // Without an audio path there is no base name to resolve, so there is no cover.
    if (audioPath.isNullOrBlank()) return null
    // An empty file at the expected path counts as no cover. This matches saveVideoCover, which
    // never leaves a zero-length target behind.
    return resolveVideoCoverWriteFile(audioPath, album).takeIf { it.isFile && it.length() > 0 }?.absolutePath
}

/** Copies the picked video to the album's video cover file. */
suspend fun saveVideoCover(context: Context, audioPath: String, uri: Uri, album: String?): VideoCoverSaveResult =
    withContext(Dispatchers.IO) {
        // Resolved by the same function getVideoCoverPath uses, so a saved cover is found again
        // under the same album name.
        val target = resolveVideoCoverWriteFile(audioPath, album)
        val dir = target.parentFile
        // Directory creation counts as failed only when the directory is missing and mkdirs cannot
        // create it. A directory that already exists is fine.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return@withContext VideoCoverSaveResult(false, context.getString(R.string.metadata_edit_video_cover_dir_create_failed))
        }
        // A thrown exception and a null stream both end in the "file not found" result.
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        } ?: return@withContext VideoCoverSaveResult(false, context.getString(R.string.metadata_edit_video_file_not_found))
        try {
            // The copy goes to a ".tmp" sibling in the same directory. A copy that fails partway
            // then never replaces an existing cover.
            val temp = File(dir, target.name + ".tmp")
            input.use { source -> temp.outputStream().use { source.copyTo(it) } }
            // An empty copy is rejected. Otherwise the temp file is renamed onto the target, and
            // if the rename fails it is copied over the target with overwrite and then deleted.
            // The temp file is removed on every failure.
            if (temp.length() == 0L || !(temp.renameTo(target) || runCatching { temp.copyTo(target, true); temp.delete() }.isSuccess)) {
                temp.delete()
                return@withContext VideoCoverSaveResult(false, context.getString(R.string.metadata_edit_video_file_read_failed))
            }
            VideoCoverSaveResult(true)
        } catch (e: Exception) {
            VideoCoverSaveResult(false, context.getString(R.string.metadata_edit_video_file_read_failed))
        }
    }

/** Decodes an image from a content or file URI; null when it can't be read. */
suspend fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // Yields null when the resolver returns no stream or when BitmapFactory cannot decode the
        // data. Any exception is also mapped to null.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
