/*
 * Flips an audio file's selection using the checked value captured when this action was built:
 * checked removes the path, unchecked adds it.
 */
package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class BatchEmbedCandidateToggle(
    private val checked: Boolean,
    private val selectedCandidatePaths: SnapshotStateList<String>,
    private val audio: AudioFile
) : () -> Unit {
    override fun invoke() {
        val selectedCandidatePaths = selectedCandidatePaths
        if (checked) {
            selectedCandidatePaths.remove(audio.path)
        } else {
            // No contains check is made here, so the path is added even if the list already holds
            // it.
            selectedCandidatePaths.add(audio.path)
        }
    }
}
