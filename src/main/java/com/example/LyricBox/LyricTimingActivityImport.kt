/*
 * Builds lyric candidates for an audio file on the IO dispatcher, then either stores a pending
 * import and opens a choice dialog or, when there are no candidates, commits the import at once.
 */
package com.example.LyricBox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LyricTimingActivity.importAudioLyrics(
    path: String,
    mediaStoreId: Long,
    title: String,
    artist: String,
    fromMusicLibrary: Boolean
) {
    val lyricCandidates = withContext(Dispatchers.IO) {
        buildTimingLyricCandidates(path, mediaStoreId)
    }
    val pending = PendingTimingAudioImport(
        audioPath = path,
        mediaId = mediaStoreId,
        displayTitle = title,
        displayArtist = artist,
        shouldPersist = fromMusicLibrary,
        lyricCandidates = lyricCandidates
    )
    if (lyricCandidates.isNotEmpty()) {
        pendingTimingAudioImport = pending
        // The first candidate is preselected, and it is never null here because the list was just
        // checked to be non-empty.
        selectedTimingLyricCandidate = lyricCandidates.firstOrNull()
        showAudioLyricsImportDialog = true
    } else {
        commitAudioImport(pending, false)
    }
}
