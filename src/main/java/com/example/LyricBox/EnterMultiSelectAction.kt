/*
 * Switches on multi-select mode with the pressed song as its first selection, and does nothing if
 * the mode is already on.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet

    fun EnterMultiSelectAction(
        selectedPaths: SnapshotStateSet<String>,
        audio: AudioFile,
        lastSelectedIndices: SnapshotStateList<Int>,
        index: Int,
        isMultiSelectMode: MutableState<Boolean>
    ) {
        if (!isMultiSelectMode.value) {
            isMultiSelectMode.value = true
            selectedPaths.add(audio.path)
            // Cleared first so the pressed index becomes the only entry.
            lastSelectedIndices.clear()
            lastSelectedIndices.add(index)
        }
    }
