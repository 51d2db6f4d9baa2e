/*
 * Loads one song's tags, cover and extra fields for the editor, and writes edited tags back to one
 * file or to a batch of files. loadMetadata does all its file reading on Dispatchers.IO and passes
 * the results to notifyMetadataLoaded, or passes the error to reportMetadataError. saveAllData
 * reads the editor's MutableState fields, builds one set of tag updates and an optional picture
 * list, and then runs writeFileTags on IO for each target path. Each WriteOutcome decides which
 * state to set: the permission, error, success or batch dialogs. isSaving is shared between calls
 * and blocks a second save until the coroutine's finally block runs.
 */
package com.example.LyricBox

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dorsarel.audiotag.TagLib
import com.dorsarel.audiotag.model.AudioPicture
import com.dorsarel.audiotag.model.AudioTagData
import com.dorsarel.audiotag.rw.AudioTagReader
import com.dorsarel.audiotag.rw.AudioTagWriter
import com.example.LyricBox.utils.AudioMetadataReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

// Reading a song into the tag editor and writing the edits back through AudioTagWriter.

internal class BatchEditLoadLambda(
    private val enabledFields: List<String>,
    private val selectedPaths: ArrayList<String>,
    private val context: Context,
    private val onUnsavedChangesChanged: (Boolean) -> Unit,
    private val batchEditFieldValues: MutableState<BatchEditFieldValues>,
    private val isLoading: MutableState<Boolean>
) {
    /**
     * The whole batch load runs on Dispatchers.IO, so the loader's file access never blocks the
     * calling thread.
     */
    suspend fun invokeSuspend() = withContext(Dispatchers.IO) {
        SongMetadataEditLoader(selectedPaths, enabledFields, context, batchEditFieldValues, isLoading, onUnsavedChangesChanged).load()
    }
}

internal class CoverLoadLambda(
    private val context: Context,
    private val audioPath: String,
    private val data: AudioTagData,
    private val videoCoverPath: MutableState<String?>,
    private val hasVideoCover: MutableState<Boolean>
) {
    /**
     * Builds a VideoCoverCoroutine and invokes it at once; there is no dispatcher switch here, so
     * it runs in the caller's context.
     */
    suspend fun invokeSuspend() = VideoCoverCoroutine(context, audioPath, data, videoCoverPath, hasVideoCover)()
}

/**
 * Tries the names in order and returns the first one whose first value is not blank; a missing key
 * or an empty array is skipped. Example: {"RATING": [""], "RATE": ["4"]} with first("RATING",
 * "RATE") gives "4".
 */
private fun Map<String, Array<String>>.first(vararg names: String): String? =
    names.firstNotNullOfOrNull { n -> this[n]?.firstOrNull()?.takeIf { it.isNotBlank() } }

/**
 * Reads one song's tags, cover, copyright, lyrics, the property map's genre and the custom fields
 * (plus "rating") and hands them to onLoaded; a failure goes to onError.
 */
suspend fun loadMetadata(
    context: Context,
    audioPath: String,
    mediaStoreId: Long,
    onLoaded: (AudioTagData, Bitmap?, String?, String?, String?, Map<String, String>) -> Unit,
    onError: (Throwable) -> Unit
) {
    val loaded = try {
        withContext(Dispatchers.IO) {
            val file = File(audioPath)
            // The file is opened twice in read-only mode, once for AudioTagReader and once for
            // TagLib, and each descriptor is closed by its own use block.
            val data = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { AudioTagReader.read(it, true) }
            val propertyMap = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use {
                // TagLib gets the raw descriptor of a duplicate, which detachFd releases from its
                // ParcelFileDescriptor, so closing the original with use does not close the
                // descriptor TagLib holds.
                TagLib.getMetadata(it.dup().detachFd(), false)?.propertyMap
            } ?: emptyMap()
            // runCatching turns any failure to read the cover into null, so a bad or missing cover
            // never fails the whole load.
            val coverBytes = runCatching { AudioMetadataReader.readMetadata(context, audioPath, mediaStoreId, true).cover }.getOrNull()
            // An empty byte array is skipped, and decodeByteArray returns null for data it cannot
            // decode, so the cover can still be null here.
            val cover = coverBytes?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            val prefs = context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
            val customFields = linkedMapOf<String, String>()
            // A custom field is kept only when the property map holds a non-empty value for it.
            // The map is keyed by field name and keeps the order of the saved fields.
            loadCustomMetadataFields(prefs).forEach { field ->
                propertyMap.findMetadataFieldValue(field.key).takeIf { it.isNotEmpty() }?.let { customFields[field.name] = it }
            }
            // "rating" is added after the custom fields, so it replaces any custom field that is
            // also named "rating".
            propertyMap.first("RATING", "RATE")?.let { customFields["rating"] = it }
            // Every GENRE value is split by GENRE_SPLIT_REGEX, trimmed, stripped of blanks and
            // de-duplicated, then joined with "/". If the split gives "Pop", " Rock", "Pop", the
            // result is "Pop/Rock"; an empty list gives null.
            val genre = propertyMap["GENRE"]
                ?.flatMap { GENRE_SPLIT_REGEX.split(it) }?.map { it.trim() }?.filter { it.isNotEmpty() }?.distinct()
                ?.takeIf { it.isNotEmpty() }?.joinToString("/")
            arrayOf(
                data, cover, propertyMap.first("COPYRIGHT", "COPYRIGHTS"), propertyMap.first("LYRICS", "UNSYNCEDLYRICS"),
                genre, customFields
            )
        }
    } catch (e: Exception) {
        // The function returns right after reporting, so onLoaded is never called once onError has
        // run.
        coroutineScope { reportMetadataError(onError, e) }
        return
    }
    // The casts match the array order built above; the nullable values are wrapped in ObjectRef
    // holders because notifyMetadataLoaded takes them in that form.
    @Suppress("UNCHECKED_CAST")
    notifyMetadataLoaded(
        onLoaded, loaded[0] as AudioTagData,
        kotlin.jvm.internal.Ref.ObjectRef<Bitmap?>().apply { element = loaded[1] as Bitmap? },
        kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = loaded[2] as String? },
        kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = loaded[3] as String? },
        kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = loaded[4] as String? },
        loaded[5] as Map<String, String>
    )
}

/** Outcome of writing one file. */
private enum class WriteOutcome { OK, NEEDS_PERMISSION, FAILED }

/** Writes tag updates and, when given, the cover pictures (empty: remove the cover) to one file. */
private suspend fun writeFileTags(
    context: Context,
    path: String,
    mediaStoreId: Long,
    updates: Map<String, String>,
    pictures: List<AudioPicture>?,
    recoverableWritePermissionLauncher: ActivityResultLauncher<IntentSenderRequest>?
): WriteOutcome {
    val file = File(path)
    // A file that does not exist counts as a plain failure, not as a permission problem.
    if (!file.exists()) return WriteOutcome.FAILED
    return try {
        // One read-write descriptor serves both writes: the tags are written first, then the
        // pictures.
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE).use { pfd ->
            val tagsOk = updates.isEmpty() || AudioTagWriter.writeTags(pfd, updates)
            val picturesOk = pictures == null || AudioTagWriter.writePictures(pfd, pictures)
            if (tagsOk && picturesOk) WriteOutcome.OK else WriteOutcome.FAILED
        }
    } catch (e: SecurityException) {
        // The app can only ask for write access on API 30 (R) and later, with a MediaStore id
        // above 0 and a launcher. Batch writes pass -1 and null, so a security error in a batch
        // always gives FAILED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && mediaStoreId > 0 && recoverableWritePermissionLauncher != null) {
            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaStoreId)
            // A RecoverableSecurityException carries its own action to request. For any other
            // security error, MediaStore builds a write request for the song's content URI.
            val intent = if (e is RecoverableSecurityException) e.userAction.actionIntent
            else MediaStore.createWriteRequest(context.contentResolver, listOf(uri))
            // The launcher must be called on the main thread. The outcome is returned right after
            // the launch, and the user's answer comes back through the launcher's callback, not
            // through this function.
            withContext(Dispatchers.Main) {
                recoverableWritePermissionLauncher.launch(IntentSenderRequest.Builder(intent.intentSender).build())
            }
            WriteOutcome.NEEDS_PERMISSION
        } else WriteOutcome.FAILED
    } catch (e: Exception) {
        Log.e("SongMetadataEdit", "Writing tags of $path failed", e)
        // For any other error, a file that cannot be written is reported as needing permission, so
        // the caller shows the permission dialog instead of a generic error.
        if (!file.canWrite()) WriteOutcome.NEEDS_PERMISSION else WriteOutcome.FAILED
    }
}

/**
 * Encodes the bitmap as a JPEG at quality 92 and marks it as the front cover, the only picture
 * this editor writes.
 */
private fun Bitmap.toJpegPicture(): AudioPicture {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 92, out)
    return AudioPicture(data = out.toByteArray(), description = "", pictureType = "Front Cover", mimeType = "image/jpeg")
}

/**
 * Saves the editor's fields. One song: the modified fields, the new or removed cover and the video
 * cover's move to the album's name; the loaded values then become the new baseline. A batch: each
 * field that no longer holds KEEP (and a changed cover) goes to every selected file, with progress
 * and cancel between files. Each saved file is announced to the library.
 */
fun saveAllData(
    isBatchEdit: Boolean,
    selectedPaths: ArrayList<String>,
    scope: CoroutineScope,
    enabledFields: List<String>,
    context: Context,
    KEEP: String,
    recoverableWritePermissionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    onDataSaved: (String) -> Unit,
    metadataSaveAutoClose: Boolean,
    onExit: () -> Unit,
    isBatchCancelled: MutableState<Boolean>,
    showBatchProgressDialog: MutableState<Boolean>,
    batchProgress: MutableState<Pair<Int, Int>>,
    customFieldValues: SnapshotStateMap<String, String>,
    title: MutableState<String>,
    artist: MutableState<String>,
    album: MutableState<String>,
    year: MutableState<String>,
    trackNumber: MutableState<String>,
    discNumber: MutableState<String>,
    genre: MutableState<String>,
    albumArtist: MutableState<String>,
    composer: MutableState<String>,
    lyricist: MutableState<String>,
    rating: MutableState<String>,
    comment: MutableState<String>,
    copyright: MutableState<String>,
    lyrics: MutableState<String>,
    modifiedField: MutableState<ModifiedField>,
    coverChanged: MutableState<Boolean>,
    coverBitmap: MutableState<Bitmap?>,
    coverRemoved: MutableState<Boolean>,
    showPermissionDialog: MutableState<Boolean>,
    showBatchCompleteDialog: MutableState<Boolean>,
    audioPath: String,
    mediaStoreId: Long,
    isSaving: MutableState<Boolean>,
    tagData: MutableState<AudioTagData?>,
    hasVideoCover: MutableState<Boolean>,
    videoCoverPath: MutableState<String?>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    cachedLyricsDialogAudio: MusicLibraryAudioFile?,
    resolvedAudioDuration: State<Long?>,
    originalCustomFieldValues: SnapshotStateMap<String, String>,
    originalData: MutableState<OriginalData?>,
    originalCoverBitmap: MutableState<Bitmap?>,
    showSuccessDialog: MutableState<Boolean>
) {
    // Ignores a second save while one is running; the finally block at the end clears the flag.
    if (isSaving.value) return
    isSaving.value = true
    val values = mapOf(
        "title" to title.value, "artist" to artist.value, "album" to album.value, "year" to year.value,
        "trackNumber" to trackNumber.value, "discNumber" to discNumber.value, "genre" to genre.value,
        "albumArtist" to albumArtist.value, "composer" to composer.value, "lyricist" to lyricist.value,
        "rating" to rating.value, "comment" to comment.value, "copyrightInfo" to copyright.value, "lyrics" to lyrics.value
    )
    // Only enabled custom fields are considered, and their keys are turned into field names before
    // the updates are built.
    val customNames = enabledFields.filter { isCustomMetadataFieldKey(it) }.map { customMetadataFieldNameFromKey(it) }
    // The updates are built once, before the coroutine starts, so edits made while saving do not
    // change what gets written.
    val updates = buildMetadataTagUpdates(isBatchEdit, KEEP, values, modifiedField.value, customFieldValues.toMap(), customNames)
    // Removal wins over a change. A changed cover with no bitmap gives null, so nothing is
    // written, while an empty list clears the cover.
    val pictures: List<AudioPicture>? = when {
        coverRemoved.value -> emptyList()
        coverChanged.value -> coverBitmap.value?.let { listOf(it.toJpegPicture()) }
        else -> null
    }
    scope.launch {
        try {
            if (isBatchEdit) {
                // The cancel flag is reset so that a cancel from an earlier run does not stop this
                // one.
                isBatchCancelled.value = false
                batchProgress.value = 0 to selectedPaths.size
                showBatchProgressDialog.value = true
                var failed = 0
                for ((index, path) in selectedPaths.withIndex()) {
                    // Cancel is only checked between files; a file that is being written always
                    // finishes.
                    if (isBatchCancelled.value) break
                    // Passing -1 and a null launcher means no permission prompt is shown for each
                    // file; those failures are only counted.
                    val outcome = withContext(Dispatchers.IO) { writeFileTags(context, path, -1L, updates, pictures, null) }
                    if (outcome == WriteOutcome.OK) {
                        AudioMetadataUpdateBus.notifyPathUpdated(path)
                        onDataSaved(path)
                    } else failed++
                    batchProgress.value = (index + 1) to selectedPaths.size
                }
                showBatchProgressDialog.value = false
                // However many files failed, one generic error is shown, and the completion dialog
                // still appears.
                if (failed > 0) {
                    errorMessage.value = context.getString(R.string.metadata_edit_auth_failed_save_permission)
                    showErrorDialog.value = true
                }
                showBatchCompleteDialog.value = true
                return@launch
            }
            val outcome = withContext(Dispatchers.IO) {
                writeFileTags(context, audioPath, mediaStoreId, updates, pictures, recoverableWritePermissionLauncher)
            }
            // When permission is needed or the write failed, the baseline is not updated, so the
            // edits stay unsaved and can be saved again.
            when (outcome) {
                WriteOutcome.NEEDS_PERMISSION -> {
                    showPermissionDialog.value = true
                    return@launch
                }
                WriteOutcome.FAILED -> {
                    errorMessage.value = context.getString(R.string.metadata_edit_auth_failed_save_permission)
                    showErrorDialog.value = true
                    return@launch
                }
                WriteOutcome.OK -> Unit
            }
            // The video cover file is renamed only after the tags were written and only when the
            // album changed. A rename error is shown but does not stop the new baseline from being
            // set.
            if (hasVideoCover.value && modifiedField.value.album) {
                val renameError = kotlin.jvm.internal.Ref.ObjectRef<String?>()
                withContext(Dispatchers.IO) { saveVideoCoverFile(audioPath, renameError, context, videoCoverPath, album) }
                renameError.element?.let {
                    errorMessage.value = it
                    showErrorDialog.value = true
                }
            }
            // What was saved is the new baseline.
            originalData.value = OriginalData(
                title.value, artist.value, album.value, year.value, trackNumber.value, discNumber.value, genre.value,
                albumArtist.value, composer.value, lyricist.value, rating.value, comment.value, copyright.value,
                lyrics.value, if (coverRemoved.value) null else coverBitmap.value, customFieldValues.toMap()
            )
            // A removed cover becomes a null baseline, so the next comparison sees no cover as the
            // saved state.
            originalCoverBitmap.value = if (coverRemoved.value) null else coverBitmap.value
            originalCustomFieldValues.clear()
            originalCustomFieldValues.putAll(customFieldValues)
            coverChanged.value = false
            coverRemoved.value = false
            // Clearing the change flags after the baseline is set leaves the editor with nothing
            // marked as unsaved.
            modifiedField.value = ModifiedField()
            AudioMetadataUpdateBus.notifyPathUpdated(audioPath)
            onDataSaved(audioPath)
            // Depending on the setting, the editor either closes itself or shows the success
            // dialog.
            if (metadataSaveAutoClose) onExit() else showSuccessDialog.value = true
        } finally {
            // isSaving is cleared even when the coroutine fails or is cancelled, so saving is
            // never left locked.
            isSaving.value = false
        }
    }
}
