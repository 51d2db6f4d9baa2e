/*
 * Brings the in-memory library up to date after a batch rename. For each result item whose new
 * file exists on disk, it drops the old path from both search indexes and carries the cover cache
 * over to a key for the new path. It then replaces the library entry with one rebuilt from the
 * renamed file's metadata and records the new path. After the loop it saves the library, refreshes
 * both search indexes for the recorded paths and rebuilds the display list, all through the same
 * shared Compose state.
 */
package com.example.LyricBox

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.File

/**
 * Must be called with batchRenameResult already set, because the value is read with !! and a null
 * result throws before any item is handled. The remaining state arguments pass unchanged into the
 * index refresh and display update calls at the end.
 */
internal suspend fun applyRenameResults(
    context: Context,
    allAudioFiles: SnapshotStateList<AudioFile>,
    batchRenameResult: MutableState<RenameResult?>,
    scope: kotlinx.coroutines.CoroutineScope,
    lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    lyricSearchIndexJob: MutableState<kotlinx.coroutines.Job?>,
    searchQuery: MutableState<String>,
    displayUpdateVersion: MutableIntState,
    displayUpdateJob: MutableState<kotlinx.coroutines.Job?>,
    isUpdatingDisplayList: MutableState<Boolean>,
    favoritePaths: SnapshotStateSet<String>,
    sortType: MutableState<SortType>,
    sortOrder: MutableState<SortOrder>,
    displayAudioFiles: SnapshotStateList<AudioFile>,
    albumTrackSortCache: Map<String, Int>,
    artistSplitWhitelist: List<String>,
    featuringKeywords: List<String>,
    searchArtistResults: MutableState<List<ArtistInfo>>,
    searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
    trackSortWarmupJob: MutableState<kotlinx.coroutines.Job?>,
    trackSortWarmupKey: MutableState<String>,
    hasCompletedInitialDisplayBuild: MutableState<Boolean>,
    completedSearchResultVersion: MutableIntState,
    commentSearchIndexJob: MutableState<kotlinx.coroutines.Job?>
) {
    // Despite its name, this set collects the new absolute paths of entries re-added to the
    // library, and it becomes targetPaths for both index refreshes.
    val renamedOldPaths = mutableSetOf<String>()
    val result = batchRenameResult.value!!
    for (item in result.items) {
        val oldPath = item.audioFile.path
        val oldFile = File(oldPath)
        // The new name is resolved in the old file's directory, so /music/a.mp3 renamed to b.mp3
        // gives /music/b.mp3.
        val newFile = File(oldFile.parent, item.newName)
        // A missing new file means this item was not renamed on disk, so its old entry, index
        // entries and cover cache are left untouched.
        if (!newFile.exists()) {
            continue
        }
        // Both search indexes are invalidated for the old path, since the file no longer lives
        // there.
        invalidateLyricSearchIndex(
            scope = scope,
            lyricSearchIndex = lyricSearchIndex,
            context = context,
            filePath = oldPath
        )
        invalidateCommentSearchIndex(
            scope = scope,
            commentSearchIndex = commentSearchIndex,
            context = context,
            filePath = oldPath
        )

        // The old entry is looked up before it is removed so that its cover cache path and
        // addedTime can be carried over to the new entry.
        val existingAudioFile = allAudioFiles.find { it.path == oldPath }
        if (existingAudioFile?.coverCachePath != null) {
            val oldCacheFile = File(existingAudioFile.coverCachePath)
            if (oldCacheFile.exists()) {
                // The cover cache is keyed by the hash of the file path, so copy it to the new key
                val cacheDir = oldCacheFile.parentFile
                // The new key is the hashCode of the new absolute path plus .jpg in the same cache
                // directory, which is the same path the no-cover branch below checks for.
                val newCacheFile = File("${cacheDir?.absolutePath}${File.separator}${newFile.absolutePath.hashCode()}.jpg")
                // An existing file at the new key belongs to an earlier file of that name, so it
                // is overwritten.
                oldCacheFile.copyTo(newCacheFile, overwrite = true)
            }
        }
        // The old entry is removed by index. If it is absent, nothing is removed and the new entry
        // is still added.
        val indexToRemove = allAudioFiles.indexOfFirst { it.path == oldPath }
        if (indexToRemove >= 0) {
            allAudioFiles.removeAt(indexToRemove)
        }
        try {
            val metadata = AudioMetadataReader.readMetadata(context, newFile.absolutePath)
            // Embedded cover art takes priority and is written fresh through saveCoverToCache.
            // Without embedded art, the copy made above is reused if it exists; otherwise the
            // entry gets no cover.
            val cachePath = if (metadata.cover != null) {
                saveCoverToCache(context, newFile.absolutePath, metadata.cover)
            } else {
                val oldCachePath = existingAudioFile?.coverCachePath
                if (oldCachePath != null) {
                    val newCachePath = "${File(oldCachePath).parentFile?.absolutePath}${File.separator}${newFile.absolutePath.hashCode()}.jpg"
                    if (File(newCachePath).exists()) newCachePath else null
                } else {
                    null
                }
            }

            // addedTime keeps the old entry's value, so renaming does not make the file look newly
            // added. Only a file that was not already in the library gets the current time.
            val audioFile = AudioFile(
                path = newFile.absolutePath,
                title = metadata.title,
                artist = metadata.artist,
                album = metadata.album,
                duration = metadata.duration,
                fileSize = newFile.length(),
                lastModified = newFile.lastModified(),
                addedTime = existingAudioFile?.addedTime ?: System.currentTimeMillis(),
                coverCachePath = cachePath,
                year = metadata.year,
                genre = metadata.genre
            )

            // The new entry is appended at the end of the list, so the old entry's list position
            // is not kept.
            allAudioFiles.add(audioFile)
            renamedOldPaths.add(newFile.absolutePath)
        } catch (e: Exception) {
            // A metadata read failure is logged and the item is skipped, so its new path never
            // enters the target set.
            Log.e("MusicLibrary", "Error reading renamed file: ${newFile.absolutePath}", e)
        }
    }
    // The library is saved once after all items are handled, not once per item.
    saveCachedAudioFiles(context, allAudioFiles)
    // Both refreshes receive a toList() copy of the library along with the set of new paths.
    refreshLyricSearchIndexForLibrary(
        allAudioFiles = allAudioFiles,
        scope = scope,
        lyricSearchIndex = lyricSearchIndex,
        context = context,
        lyricSearchIndexJob = lyricSearchIndexJob,
        searchQuery = searchQuery,
        displayUpdateVersion = displayUpdateVersion,
        displayUpdateJob = displayUpdateJob,
        isUpdatingDisplayList = isUpdatingDisplayList,
        favoritePaths = favoritePaths,
        sortType = sortType,
        sortOrder = sortOrder,
        displayAudioFiles = displayAudioFiles,
        commentSearchIndex = commentSearchIndex,
        albumTrackSortCache = albumTrackSortCache,
        artistSplitWhitelist = artistSplitWhitelist,
        featuringKeywords = featuringKeywords,
        searchArtistResults = searchArtistResults,
        searchAlbumResults = searchAlbumResults,
        trackSortWarmupJob = trackSortWarmupJob,
        trackSortWarmupKey = trackSortWarmupKey,
        hasCompletedInitialDisplayBuild = hasCompletedInitialDisplayBuild,
        completedSearchResultVersion = completedSearchResultVersion,
        extractResults = allAudioFiles.toList(),
        targetPaths = renamedOldPaths
    )
    refreshCommentSearchIndexForLibrary(
        allAudioFiles = allAudioFiles,
        scope = scope,
        commentSearchIndex = commentSearchIndex,
        context = context,
        commentSearchIndexJob = commentSearchIndexJob,
        searchQuery = searchQuery,
        displayUpdateVersion = displayUpdateVersion,
        displayUpdateJob = displayUpdateJob,
        isUpdatingDisplayList = isUpdatingDisplayList,
        favoritePaths = favoritePaths,
        sortType = sortType,
        sortOrder = sortOrder,
        displayAudioFiles = displayAudioFiles,
        lyricSearchIndex = lyricSearchIndex,
        albumTrackSortCache = albumTrackSortCache,
        artistSplitWhitelist = artistSplitWhitelist,
        featuringKeywords = featuringKeywords,
        searchArtistResults = searchArtistResults,
        searchAlbumResults = searchAlbumResults,
        trackSortWarmupJob = trackSortWarmupJob,
        trackSortWarmupKey = trackSortWarmupKey,
        hasCompletedInitialDisplayBuild = hasCompletedInitialDisplayBuild,
        completedSearchResultVersion = completedSearchResultVersion,
        extractResults = allAudioFiles.toList(),
        targetPaths = renamedOldPaths
    )
    // The display list is rebuilt last, after the library has been saved and both index refreshes
    // have been called.
    updateDisplayFiles(
        scope = scope,
        displayUpdateVersion = displayUpdateVersion,
        displayUpdateJob = displayUpdateJob,
        isUpdatingDisplayList = isUpdatingDisplayList,
        allAudioFiles = allAudioFiles,
        favoritePaths = favoritePaths,
        sortType = sortType,
        sortOrder = sortOrder,
        displayAudioFiles = displayAudioFiles,
        searchQuery = searchQuery,
        lyricSearchIndex = lyricSearchIndex,
        commentSearchIndex = commentSearchIndex,
        albumTrackSortCache = albumTrackSortCache,
        artistSplitWhitelist = artistSplitWhitelist,
        featuringKeywords = featuringKeywords,
        searchArtistResults = searchArtistResults,
        searchAlbumResults = searchAlbumResults,
        trackSortWarmupJob = trackSortWarmupJob,
        trackSortWarmupKey = trackSortWarmupKey,
        context = context,
        hasCompletedInitialDisplayBuild = hasCompletedInitialDisplayBuild,
        completedSearchResultVersion = completedSearchResultVersion
    )
}
