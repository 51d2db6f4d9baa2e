/*
 * Builds and refreshes the audio library from one of two sources. scanAudioFiles reads the folder
 * and filter settings, then either calls the media store scan or walks the chosen folders itself.
 * The walk reuses records whose size and modified time are unchanged and reads tags only for the
 * rest. The file also has helpers for a media store scan: the query, a DSD top-up, a change test
 * and the final hand-over. File work runs on the IO dispatcher and the library list is touched on
 * the main thread. Files are matched by absolute path, and the added, removed and updated counts
 * form a ScanSummary. The remaining helpers time the progress popup and the completion banner, and
 * re-read single files after edits.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What one scan did: the library's size after it and how many files came, went or changed. */
data class ScanSummary(
    val totalCount: Int,
    val addedCount: Int,
    val removedCount: Int,
    val updatedCount: Int
)

/** One audio row of the device's media store. */
data class NativeMediaAudioEntry(
    val path: String,
    val mediaStoreId: Long,
    val title: String,
    val artist: String,
    val album: String,
    val duration: Long,
    val fileSize: Long,
    val lastModified: Long
)

/** File types the folder scan and the DSD supplement pick up. */
private val libraryAudioExtensions = setOf("mp3", "flac", "m4a", "aac", "ogg", "oga", "opus", "wav", "wma", "ape", "aiff", "aif", "dsf", "dff", "wv", "mp4")
/**
 * Only these two types are searched for on disk when topping up the media store's list.
 */
private val dsdExtensions = setOf("dsf", "dff")

/** Every audio row of the media store's external volume. */
fun queryNativeMediaAudioEntries(context: Context): List<NativeMediaAudioEntry> {
    /**
     * DATA holds the file path, which is the key matched against library paths, so rows without
     * one are skipped below.
     */
    val projection = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DATE_MODIFIED
    )
    val entries = ArrayList<NativeMediaAudioEntry>()
    /**
     * A null cursor yields an empty list, and use closes the cursor even when reading throws.
     */
    context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
        val id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
        val data = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        val title = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
        val artist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
        val album = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
        val duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
        val size = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
        val modified = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
        while (cursor.moveToNext()) {
            // Null or blank paths are skipped because every later step keys files by path; other
            // null strings become empty through orEmpty.
            val path = cursor.getString(data)?.takeIf { it.isNotBlank() } ?: continue
            entries += NativeMediaAudioEntry(
                path = path,
                mediaStoreId = cursor.getLong(id),
                title = cursor.getString(title).orEmpty(),
                artist = cursor.getString(artist).orEmpty(),
                album = cursor.getString(album).orEmpty(),
                duration = cursor.getLong(duration),
                fileSize = cursor.getLong(size),
                // The media store keeps seconds.
                lastModified = cursor.getLong(modified) * 1000L
            )
        }
    }
    return entries
}

/** True when [filePath] is one of [excludeFolders] or lies under one. */
fun isExcludedPath(excludeFolders: Set<String>, filePath: String): Boolean =
    excludeFolders.any { folder ->
        val base = folder.trimEnd('/')
        // Example: the entry "/music/" trims to "/music", which excludes "/music/a.mp3" but not
        // "/music2/a.mp3". An entry of "/" trims to empty and excludes nothing.
        base.isNotEmpty() && (filePath == base || filePath.startsWith("$base/"))
    }

fun isExcluded(excludeFolders: Set<String>, file: File): Boolean = isExcludedPath(excludeFolders, file.absolutePath)

/** In the library: under one of [includeFolders] (any path when there are none) and not excluded. */
fun shouldIncludeLibraryPath(path: String, includeFolders: Set<String>, excludeFolders: Set<String>): Boolean {
    // Unlike an exclude entry, an include entry of "/" trims to empty and matches every absolute
    // path, because each one starts with "/".
    val included = includeFolders.isEmpty() || includeFolders.any { folder ->
        val base = folder.trimEnd('/')
        path == base || path.startsWith("$base/")
    }
    return included && !isExcludedPath(excludeFolders, path)
}

/** DSD files (.dsf/.dff) in the chosen folders that the media store doesn't list. */
fun collectSupplementalDsdEntriesFromFolders(
    includeFolders: Set<String>,
    excludeFolders: Set<String>,
    existingPaths: Set<String>
): List<NativeMediaAudioEntry> =
    includeFolders.asSequence()
        .map { File(it) }
        .filter { it.isDirectory }
        .flatMap { folder -> folder.walkTopDown().onEnter { !isExcluded(excludeFolders, it) } }
        .filter { it.isFile && it.extension.lowercase() in dsdExtensions }
        .filter { it.absolutePath !in existingPaths && !isExcluded(excludeFolders, it) }
        .distinctBy { it.absolutePath }
        .map {
            // Include folders that are not directories are skipped, and excluded folders are
            // pruned as the walk enters them. Each file found gets -1 as its media store id, its
            // name as the title, an empty artist and album, and a duration of 0. File.lastModified
            // already gives milliseconds.
            NativeMediaAudioEntry(it.absolutePath, -1L, it.nameWithoutExtension, "", "", 0L, it.length(), it.lastModified())
        }
        .toList()

/** Whether the media store row differs from what the library holds, so the tags must be read again. */
fun isNativeMediaEntryChanged(existing: AudioFile, entry: NativeMediaAudioEntry): Boolean =
    (entry.lastModified > 0L && entry.lastModified != existing.lastModified) ||
        (entry.fileSize > 0L && entry.fileSize != existing.fileSize) ||
        (entry.mediaStoreId != existing.mediaStoreId)

/**
 * True when any stored field differs, the cover path included; every value to compare is passed in
 * one by one rather than as a new AudioFile.
 */
fun hasAudioMetadataChanged(
    existing: AudioFile,
    title: String,
    artist: String,
    album: String,
    rating: String,
    duration: Long,
    length: Long,
    lastModified: Long,
    year: String,
    genre: String,
    coverCachePath: String?,
    mediaStoreId: Long
): Boolean =
    existing.title != title || existing.artist != artist || existing.album != album || existing.rating != rating ||
        existing.duration != duration || existing.fileSize != length || existing.lastModified != lastModified ||
        existing.year != year || existing.genre != genre || existing.coverCachePath != coverCachePath ||
        existing.mediaStoreId != mediaStoreId

/** Hands the merged list of a native scan to the library, in chunks, and reports the summary. */
suspend fun finishNativeMediaScan(
    previousAudioFiles: List<AudioFile>,
    newAudioFiles: List<AudioFile>,
    prefs: SharedPreferences,
    onScanComplete: (ScanSummary) -> Unit,
    newFiles: Int,
    removedFiles: Int,
    updatedFiles: Int
) {
    // The library's own list is refilled; a caller that passed a read-only list gets a copy refilled.
    val target = previousAudioFiles as? MutableList<AudioFile> ?: ArrayList(previousAudioFiles)
    // The counts go in as IntRef boxes, the form commitNativeScan takes, and each is set once here
    // from the plain ints.
    commitNativeScan(
        audioFiles = target,
        mergedList = newAudioFiles,
        prefs = prefs,
        onComplete = onScanComplete,
        addedCount = Ref.IntRef().apply { element = newFiles },
        removedCount = Ref.IntRef().apply { element = removedFiles },
        updatedCount = Ref.IntRef().apply { element = updatedFiles }
    )
}

/**
 * Scans the library from the source the settings pick: the media store, or a walk of the music
 * folders (the whole shared storage when none are set). Files already known and unchanged keep
 * their record; the result goes to [allAudioFiles] and the cache.
 */
suspend fun scanAudioFiles(
    context: Context,
    prefs: SharedPreferences,
    allAudioFiles: SnapshotStateList<AudioFile>,
    onProgress: (Int, Int) -> Unit,
    onComplete: (ScanSummary) -> Unit
) {
    // A missing setting reads as an empty set. toSet copies the set, since one returned by
    // getStringSet must not be changed. With no folders, no include filter applies.
    val includeFolders = prefs.getStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, null).orEmpty().toSet()
    val excludeFolders = prefs.getStringSet(MusicLibrarySettingsActivity.KEY_EXCLUDE_FOLDERS, null).orEmpty().toSet()
    val excludeShortAudio = prefs.getBoolean(MusicLibrarySettingsActivity.KEY_EXCLUDE_SHORT_AUDIO, false)
    // The media store is the source when this setting has never been written.
    if (prefs.getBoolean(MusicLibrarySettingsActivity.KEY_USE_NATIVE_MEDIA_LIBRARY, true)) {
        scanAudioFilesFromNativeMediaStore(
            context = context,
            includeFolders = includeFolders,
            excludeFolders = excludeFolders,
            excludeShortAudio = excludeShortAudio,
            audioFiles = allAudioFiles,
            onProgress = onProgress,
            prefs = prefs,
            onComplete = onComplete
        )
    } else {
        scanAudioFilesFromFolders(context, prefs, includeFolders, excludeFolders, excludeShortAudio, allAudioFiles, onProgress, onComplete)
    }
}

/**
 * The folder walk reads the state list on Main, does the file work and the cache write on IO, and
 * applies the result back on Main.
 */
private suspend fun scanAudioFilesFromFolders(
    context: Context,
    prefs: SharedPreferences,
    includeFolders: Set<String>,
    excludeFolders: Set<String>,
    excludeShortAudio: Boolean,
    allAudioFiles: SnapshotStateList<AudioFile>,
    onProgress: (Int, Int) -> Unit,
    onComplete: (ScanSummary) -> Unit
) {
    // The state list is read on the main thread, and the map by path lets each file find its old
    // record in one lookup.
    val previous = withContext(Dispatchers.Main) { indexAudioFilesByPath(allAudioFiles) }
    val added = Ref.IntRef()
    val updated = Ref.IntRef()
    val removed = Ref.IntRef()
    val merged = withContext(Dispatchers.IO) {
        // With no include folders, the whole primary shared storage is walked.
        val roots = includeFolders.ifEmpty { setOf(Environment.getExternalStorageDirectory().absolutePath) }
        // Excluded folders and hidden folders, whose names start with a dot, are pruned before the
        // walk goes into them. Files are checked against the exclusions again, and a path reached
        // from overlapping roots is kept once.
        val files = roots.asSequence()
            .map { File(it) }
            .filter { it.isDirectory }
            .flatMap { root -> root.walkTopDown().onEnter { !isExcluded(excludeFolders, it) && !it.name.startsWith(".") } }
            .filter { it.isFile && it.extension.lowercase() in libraryAudioExtensions && !isExcluded(excludeFolders, it) }
            .distinctBy { it.absolutePath }
            .toList()
        val result = ArrayList<AudioFile>(files.size)
        // Progress starts at 0 of the total before any tags are read.
        withContext(Dispatchers.Main) { onProgress(0, files.size) }
        files.forEachIndexed { index, file ->
            val path = file.absolutePath
            val prevFile = previous[path]
            // The same modified time and size means the old record is reused without reading tags
            // again.
            if (prevFile != null && prevFile.lastModified == file.lastModified() && prevFile.fileSize == file.length()) {
                // 60,000 ms is one minute. A short file is dropped even when unchanged, and if it
                // was in the library it then counts as removed.
                if (!excludeShortAudio || prevFile.duration >= 60_000L) result += prevFile
            } else {
                // A read that throws is treated the same as a null result.
                val metadata = runCatching { AudioMetadataReader.readMetadata(context, path) }.getOrNull()
                if (metadata == null) {
                    // When the tags can't be read, a known file keeps its old record and a new
                    // file is left out; neither counts as added or updated.
                    prevFile?.let { result += it }
                } else if (!excludeShortAudio || metadata.duration >= 60_000L) {
                    // addedTime and mediaStoreId carry over from the old record. The cover path is
                    // built from the modified time, so an edited file gets a new cover name.
                    val fresh = AudioFile(
                        path = path,
                        title = metadata.title,
                        artist = metadata.artist,
                        album = metadata.album,
                        rating = metadata.rating,
                        duration = metadata.duration,
                        fileSize = file.length(),
                        lastModified = file.lastModified(),
                        addedTime = prevFile?.addedTime ?: System.currentTimeMillis(),
                        coverCachePath = resolveCoverCachePath(context, path, file.lastModified().toString()),
                        year = metadata.year,
                        genre = metadata.genre,
                        mediaStoreId = prevFile?.mediaStoreId ?: -1L
                    )
                    // A path seen before counts as updated even if its tags read back the same.
                    if (prevFile == null) added.element++ else updated.element++
                    result += fresh
                }
            }
            // Example: 250 files report 100, 200 and 250. The last index always reports, so the
            // bar reaches the total.
            if ((index + 1) % 100 == 0 || index + 1 == files.size) {
                withContext(Dispatchers.Main) { onProgress(index + 1, files.size) }
            }
        }
        // Removed counts the previous paths missing from the result: deleted, newly excluded, now
        // too short, or left out for another reason.
        val kept = result.mapTo(HashSet()) { it.path }
        removed.element = previous.keys.count { it !in kept }
        // Covers not named by any kept record are deleted, including the ones for older versions
        // of edited files.
        clearOldCoverCache(context, result.mapNotNull { it.coverCachePath }.toSet())
        // This block already runs on the IO dispatcher, so runBlocking stalls an IO thread and not
        // the main one.
        saveCachedAudioFilesBlocking(context, result)
        result
    }
    withContext(Dispatchers.Main) {
        coroutineScope {
            // FolderScanCompletion gets the merged list, the three counts and the settings, and it
            // runs with this scope on the main thread.
            FolderScanCompletion(allAudioFiles, merged, added, removed, updated, prefs, includeFolders, onComplete)(this)
        }
    }
}

/** Shows the scan progress popup only when the scan is still running after a short wait. */
fun startScanPopupDelay(
    scope: CoroutineScope,
    scanPopupDelayJob: MutableState<Job?>,
    showScanProgressPopup: MutableState<Boolean>,
    isScanning: MutableState<Boolean>
) {
    // Any delay still pending from an earlier call is cancelled, so only the newest one can show
    // the popup.
    scanPopupDelayJob.value?.cancel()
    scanPopupDelayJob.value = scope.launch {
        delay(400L)
        // A scan that has ended by the time 400 ms have passed shows no popup.
        if (isScanning.value) showScanProgressPopup.value = true
    }
}

/**
 * The pending delay is cancelled first, so it can't show the popup again after it has been hidden.
 */
fun hideScanPopupImmediately(scanPopupDelayJob: MutableState<Job?>, showScanProgressPopup: MutableState<Boolean>) {
    scanPopupDelayJob.value?.cancel()
    scanPopupDelayJob.value = null
    showScanProgressPopup.value = false
}

/** A scan that changed nothing shows no completion banner. */
fun shouldShowScanComplete(summary: ScanSummary): Boolean =
    summary.addedCount > 0 || summary.removedCount > 0 || summary.updatedCount > 0

/** Keeps the completion banner up for its time, then hides it. */
suspend fun scanCompleteFlash(showScanComplete: MutableState<Boolean>) {
    // ShowScanCompleteTimer does the waiting and the hiding; this function only suspends until
    // that returns.
    ShowScanCompleteTimer(showScanComplete).hideAfterDelay()
}

/** Merges two pending update kinds for one path: a full update covers a lyrics-only one. */
fun mergeAudioMetadataUpdateKinds(existing: AudioMetadataUpdateKind?, incoming: AudioMetadataUpdateKind): AudioMetadataUpdateKind =
    if (existing == AudioMetadataUpdateKind.FULL || incoming == AudioMetadataUpdateKind.FULL) {
        AudioMetadataUpdateKind.FULL
    } else {
        AudioMetadataUpdateKind.LYRICS_ONLY
    }

/**
 * Re-reads one file of the library after its tags or lyrics changed and replaces its record in
 * place. With [reparseMetadata] false (a lyrics-only change) the tags are kept and only the file's
 * size and time are taken again. Null when the file is gone, unreadable or not in the library.
 */
suspend fun refreshAudioFileMetadata(
    context: Context,
    filePath: String,
    allAudioFiles: MutableList<AudioFile>,
    reparseMetadata: Boolean = true
): AudioFile? {
    val file = File(filePath)
    // A missing file returns null before the list is touched.
    if (!file.exists()) return null
    if (!reparseMetadata) {
        // The lookup and the replacement share one main-thread block with no suspension between
        // them, and only the first record with this path is replaced.
        return withContext(Dispatchers.Main) {
            val index = allAudioFiles.indexOfFirst { it.path == filePath }
            if (index < 0) return@withContext null
            allAudioFiles[index].copy(fileSize = file.length(), lastModified = file.lastModified()).also { allAudioFiles[index] = it }
        }
    }
    // The full path needs two hops: the record is looked up on the main thread, then the tags are
    // read on IO.
    val existing = withContext(Dispatchers.Main) { allAudioFiles.firstOrNull { it.path == filePath } } ?: return null
    val metadata = withContext(Dispatchers.IO) { readAudioMetadata(context, existing) } ?: return null
    // A cover path is computed only when the read found a cover; otherwise the box holds null.
    val refreshedCoverCachePath = Ref.ObjectRef<String?>().apply {
        element = metadata.cover?.let { resolveCoverCachePath(context, filePath, file.lastModified().toString()) }
    }
    return withContext(Dispatchers.Main) {
        // The refresher's result is cast, so anything other than an AudioFile comes back as null.
        AudioFileMetadataRefresher(allAudioFiles, filePath, metadata, refreshedCoverCachePath, file, includeCover = true)(this)
    } as? AudioFile
}
