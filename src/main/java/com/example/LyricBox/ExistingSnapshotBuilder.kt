/*
 * Indexes the audio files by path; an empty list gives an empty map, and for duplicate paths the
 * last entry wins.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

private class ExistingSnapshotBuilder(
    private val audioFiles: List<AudioFile>
) {
    suspend operator fun invoke(scope: CoroutineScope): Map<String, AudioFile> {
        return audioFiles.associateBy { it.path }
    }
}
