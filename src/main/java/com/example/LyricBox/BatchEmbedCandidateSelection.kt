/*
 * Keeps an audio file's path in the shared selection list in step with a checkbox: checked adds
 * it, unchecked removes it.
 */
package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class BatchEmbedCandidateSelection(
    private val selectedCandidatePaths: SnapshotStateList<String>,
    private val audio: AudioFile
) : (Boolean) -> Unit {
    override fun invoke(
        checked: Boolean
    ) {
        val selectedCandidatePaths = selectedCandidatePaths
        if (checked) {
            // Checking an already selected item adds nothing, so this path never goes in twice;
            // remove drops only one occurrence.
            if (!selectedCandidatePaths.contains(audio.path)) {
                selectedCandidatePaths.add(audio.path)
            }
        } else {
            selectedCandidatePaths.remove(audio.path)
        }
    }
}
