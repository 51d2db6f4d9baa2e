/*
 * Acts as a no-argument callback that turns on multi-select mode, selects this audio file's path
 * and makes its index the only entry in the last-selected list.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet

class MultiSelectEnterAction(
    private val selectedPaths: SnapshotStateSet<String>,
    private val audio: AudioFile,
    private val lastSelectedIndices: SnapshotStateList<Int>,
    private val index: Int,
    private val isMultiSelectMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Once multi-select is already on, a repeat call changes nothing.
        if (!isMultiSelectMode.value) {
            isMultiSelectMode.value = true
            selectedPaths.add(audio.path)
            lastSelectedIndices.clear()
            lastSelectedIndices.add(index)
        }
    }
}
