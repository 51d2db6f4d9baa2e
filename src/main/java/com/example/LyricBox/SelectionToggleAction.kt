/*
 * Callback for a song's selection checkbox: selecting adds the song's path and records its index,
 * deselecting removes both.
 */
package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet

class SelectionToggleAction(
    private val selectedPaths: SnapshotStateSet<String>,
    private val audio: AudioFile,
    private val lastSelectedIndices: SnapshotStateList<Int>,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            selectedPaths.add(audio.path)
            lastSelectedIndices.add(index)
            // Keep only the two most recently selected indices
            if (lastSelectedIndices.size > 2) {
                // Example: [3, 7] followed by selecting 9 gives [3, 7, 9], trimmed to [7, 9].
                lastSelectedIndices.removeAt(0)
            }
        } else {
            selectedPaths.remove(audio.path)
            // Removes the value index, not a position; a value not in the list leaves it
            // unchanged.
            lastSelectedIndices.remove(index)
        }
    }
}
