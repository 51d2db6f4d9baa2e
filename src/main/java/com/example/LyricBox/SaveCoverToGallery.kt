/*
 * Saves a search result's cover as a JPEG named after title and artists in a LyricBox folder under
 * public Pictures, asks the media scanner to index it, and raises the success flag.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileOutputStream

internal fun saveCoverToGallery(
    songResult: MetadataSearchResult,
    context: Context,
    showSaveSuccessDialog: MutableState<Boolean>
) {
    try {
        val songInfo = songResult.songInfo
        // No cover means nothing is written and no dialog is shown.
        val bitmap = songResult.coverBitmap ?: return

        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val lyricBoxDir = File(picturesDir, "LyricBox")
        if (!lyricBoxDir.exists()) {
            lyricBoxDir.mkdirs()
        }

        // 生成文件名："歌名 - 歌手.jpg"
        val trackName = songInfo.title?.takeIf { it.isNotEmpty() }?.let { toFileNamePart(it) } ?: "unknown"
        // Artists are joined with commas, e.g. [A, B] gives "A, B"; a null or empty list becomes
        // unknown.
        val artistName = songInfo.artist?.takeIf { it.isNotEmpty() }?.let { toFileNamePart(it.joinToString(", ")) } ?: "unknown"
        val baseFileName = "$trackName - $artistName"
        var fileName = "$baseFileName.jpg"
        var file = File(lyricBoxDir, fileName)

        // 如果文件已存在，添加序号
        var counter = 1
        // Probes numbered names until one is free: "X - Y.jpg", then "X - Y (1).jpg", "X - Y
        // (2).jpg" and so on.
        while (file.exists()) {
            fileName = "$baseFileName ($counter).jpg"
            file = File(lyricBoxDir, fileName)
            counter++
        }

        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
        }

        // 通知系统扫描新文件
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg"),
            null
        )

        // Reached only when every step above finished without throwing.
        showSaveSuccessDialog.value = true
    } catch (e: Exception) {
        // Any failure is only printed, so the success flag stays unchanged.
        e.printStackTrace()
    }
}

private fun toFileNamePart(value: String): String {
    // Replaces slashes, backslashes and NUL so the name stays a single file inside lyricBoxDir.
    return value.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
}
