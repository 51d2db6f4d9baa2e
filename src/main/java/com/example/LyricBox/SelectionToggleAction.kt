package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet

    fun SelectionToggleAction(
        selectedPaths: SnapshotStateSet<String>,
        audio: AudioFile,
        lastSelectedIndices: SnapshotStateList<Int>,
        index: Int,
        isSelected: Boolean
    ) {
        // isSelected is the requested new state, not the current one.
        if (isSelected) {
            selectedPaths.add(audio.path)
            lastSelectedIndices.add(index)
            // Only the two latest indices are kept; the oldest one is dropped first.
            if (lastSelectedIndices.size > 2) {
                lastSelectedIndices.removeAt(0)
            }
        } else {
            selectedPaths.remove(audio.path)
            // remove on a list of Int removes by value, not by position.
            lastSelectedIndices.remove(index)
        }
    }
