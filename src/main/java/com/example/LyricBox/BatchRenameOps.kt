/*
 * Builds new file names for a batch of audio files from their tags, then renames the files.
 * generateRenamePreview reads each file's tags and fills the template through applyRenameTemplate.
 * It then marks empty names and collisions. performBatchRename takes that preview and renames file
 * by file on the IO dispatcher, reporting to callbacks on the main thread. The preview must come
 * first: renaming relies on its newName, its error and its TTML pair, and it only rechecks that
 * the target does not exist yet. saveCoverToCache stands apart and re-encodes cover bytes as a
 * JPEG in the cover cache.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Batch rename: new file names from a template of tags, a preview with collisions marked, and the
// renaming itself (with the same-name TTML file when asked).

/**
 * [template] names each file from {title}, {artist}, {album}, {albumArtist}, {year}, {track},
 * {disc}, {genre}, {filename} and {index} (counting from [startIndex], [indexDigits] wide).
 */
data class RenameConfig(
    val template: String = "{artist} - {title}",
    val renameTtmlTogether: Boolean = true,
    val startIndex: Int = 1,
    val indexDigits: Int = 2
)

/** One file of a rename: its new name (with extension), the TTML that follows it, and a problem. */
data class RenamePreviewItem(
    val audioFile: AudioFile,
    val newName: String,
    val externalLyricRename: ExternalLyricRenamePreview? = null,
    val error: String? = null,
    val success: Boolean = false
) {
    /**
     * Both names are bare file names with their extension, so isUnchanged compares names within
     * the same folder.
     */
    val oldName: String get() = File(audioFile.path).name
    val isUnchanged: Boolean get() = oldName == newName
}

/** [items] are the files renamed (their new names exist now); [failedItems] the ones not renamed. */
data class RenameResult(
    val items: List<RenamePreviewItem>,
    val failedItems: List<RenamePreviewItem>,
    val successCount: Int,
    val failedCount: Int
)

/**
 * These characters are replaced with an underscore: backslash, slash, colon, star, question mark,
 * double quote, angle brackets, bar and the control characters below space.
 */
private val ILLEGAL_NAME_CHARS = Regex("""[\\/:*?"<>|\u0000-\u001F]""")

/** The new base name of one file from the template; empty placeholders leave nothing behind. */
internal fun applyRenameTemplate(template: String, values: Map<String, String>): String {
    var name = template
    /**
     * Each key in values is replaced wherever it appears. A placeholder with no entry, such as a
     * misspelt {titel}, stays as literal text.
     */
    values.forEach { (key, value) -> name = name.replace("{$key}", value) }
    /**
     * The order matters: illegal characters become underscores first, then spaces and dots go from
     * both ends. With "{artist} - {title}" and an empty artist, " - Song" becomes "- Song". A name
     * made only of dots and spaces ends up empty, and the preview marks that as an error.
     */
    return name.replace(ILLEGAL_NAME_CHARS, "_").trim().trim('.').trim()
}

/**
 * New names for the selected files by config's template, in selection order. A name that is empty,
 * is taken by another file in the folder, or comes out twice in the batch is marked with an error.
 */
suspend fun generateRenamePreview(context: Context, selectedFiles: List<AudioFile>, config: RenameConfig): List<RenamePreviewItem> =
    withContext(Dispatchers.IO) {
        // index is the position in selectedFiles. With startIndex 1 and indexDigits 2, the third
        // file gets "03". A number wider than indexDigits is not cut.
        val drafts = selectedFiles.mapIndexed { index, audio ->
            val file = File(audio.path)
            // If the tag read throws, metadata is null and each field falls back to the
            // AudioFile's own value. albumArtist, track and disc have no fallback and become
            // empty.
            val metadata = runCatching { AudioMetadataReader.readMetadata(context, audio.path, audio.mediaStoreId, true) }.getOrNull()
            val values = mapOf(
                "title" to (metadata?.title?.ifEmpty { null } ?: audio.title),
                "artist" to (metadata?.artist?.ifEmpty { null } ?: audio.artist),
                "album" to (metadata?.album?.ifEmpty { null } ?: audio.album),
                "albumArtist" to metadata?.albumArtist.orEmpty(),
                "year" to (metadata?.year?.ifEmpty { null } ?: audio.year),
                "track" to metadata?.trackNumber.orEmpty().substringBefore('/'),
                "disc" to metadata?.discNumber.orEmpty().substringBefore('/'),
                "genre" to (metadata?.genre?.ifEmpty { null } ?: audio.genre),
                "filename" to file.nameWithoutExtension,
                "index" to (config.startIndex + index).toString().padStart(config.indexDigits, '0')
            )
            val base = applyRenameTemplate(config.template, values)
            // The original extension is kept as it is; a file without one gets the bare base name.
            val newName = if (file.extension.isEmpty()) base else "$base.${file.extension}"
            // The TTML's new name is the same base with .ttml, so the lyric file keeps pairing
            // with the renamed audio.
            val ttml = if (config.renameTtmlTogether) resolveExternalTtmlFile(audio) else null
            RenamePreviewItem(
                audioFile = audio,
                newName = newName,
                externalLyricRename = ttml?.let { ExternalLyricRenamePreview(it.name, "$base.ttml") },
                error = if (base.isEmpty()) context.getString(R.string.ml_music_library_rename_failed) else null
            )
        }
        // Counts how many drafts aim at each full target path. If two files in one folder both
        // come out as "A - B.mp3", both are marked.
        val targets = drafts.groupingBy { File(File(it.audioFile.path).parentFile, it.newName).path }.eachCount()
        val oldPaths = selectedFiles.map { it.path }.toSet()
        drafts.map { item ->
            if (item.error != null || item.isUnchanged) return@map item
            val target = File(File(item.audioFile.path).parentFile, item.newName)
            // An existing file counts as a clash only if it is not one of the selected files, so
            // reusing a name held within the batch is not flagged here. performBatchRename still
            // refuses any target that exists when its turn comes.
            val collides = (targets[target.path] ?: 0) > 1 || (target.exists() && target.path !in oldPaths)
            if (collides) item.copy(error = context.getString(R.string.ml_music_library_target_file_exists, item.newName)) else item
        }
    }

/**
 * Renames each previewed file (and its TTML file when the preview carries one). Items with an
 * error, unchanged names and targets that exist by now are not renamed. Progress goes to
 * onProgress after each file, and the outcome to onComplete.
 */
suspend fun performBatchRename(
    context: Context,
    previewItems: List<RenamePreviewItem>,
    config: RenameConfig,
    onProgress: (Int, Int) -> Unit,
    onComplete: (RenameResult) -> Unit
) {
    // results holds one outcome per preview item, in order. scanned collects the old and new path
    // of each renamed audio file for the media scanner.
    val results = mutableListOf<RenamePreviewItem>()
    val scanned = mutableListOf<String>()
    previewItems.forEachIndexed { index, item ->
        val outcome = withContext(Dispatchers.IO) {
            // Items that already carry an error pass through unchanged and end up in failedItems.
            if (item.error != null) return@withContext item
            // An unchanged name counts as a success but is left out of RenameResult.items.
            if (item.isUnchanged) return@withContext item.copy(success = true)
            val source = File(item.audioFile.path)
            val target = File(source.parentFile, item.newName)
            // Checked again at rename time, because earlier renames in this batch may have created
            // the name since the preview was built.
            if (target.exists()) {
                return@withContext item.copy(error = context.getString(R.string.ml_music_library_target_file_exists, item.newName))
            }
            if (!source.renameTo(target)) {
                return@withContext item.copy(error = context.getString(R.string.ml_music_library_rename_failed))
            }
            scanned += source.path
            scanned += target.path
            // The TTML rename runs only after the audio rename has succeeded, and its result is
            // ignored. A missing lyric file or a taken .ttml name leaves the lyric as it was,
            // while the audio still counts as renamed.
            item.externalLyricRename?.takeIf { config.renameTtmlTogether }?.let { lyric ->
                val oldTtml = File(source.parentFile, lyric.oldName)
                val newTtml = File(source.parentFile, lyric.newName)
                if (oldTtml.exists() && !newTtml.exists()) oldTtml.renameTo(newTtml)
            }
            item.copy(success = true)
        }
        results += outcome
        // Progress counts from 1: after the first of 5 items, onProgress gets (1, 5).
        withContext(Dispatchers.Main) { onProgress(index + 1, previewItems.size) }
    }
    if (scanned.isNotEmpty()) {
        // One scan covers the whole batch, both old and new paths; an exception here does not
        // change the result.
        runCatching { MediaScannerConnection.scanFile(context, scanned.toTypedArray(), null, null) }
    }
    val renamed = results.filter { it.success && !it.isUnchanged }
    val failed = results.filter { !it.success }
    // successCount includes unchanged items but items does not. With 3 renamed and 1 unchanged,
    // successCount is 4 and items has 3 entries.
    withContext(Dispatchers.Main) { onComplete(RenameResult(renamed, failed, results.count { it.success }, failed.size)) }
}

/** Stores cover bytes in the library's cover cache for the audio path; the cached file's path. */
fun saveCoverToCache(context: Context, audioPath: String, cover: ByteArray): String? = runCatching {
    // Bytes that do not decode as an image give null, and nothing is written.
    val bitmap = BitmapFactory.decodeByteArray(cover, 0, cover.size) ?: return null
    // The audio file's last-modified time is passed to the cache path lookup together with its
    // path.
    val target = File(resolveCoverCachePath(context, audioPath, File(audioPath).lastModified().toString()))
    target.parentFile?.mkdirs()
    // The cover is always stored as JPEG at quality 90, whatever its original format. Any
    // exception makes the whole call return null.
    FileOutputStream(target).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    target.absolutePath
}.getOrNull()
