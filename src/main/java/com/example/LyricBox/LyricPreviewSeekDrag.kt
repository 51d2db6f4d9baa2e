/*
 * Clears the seek bar's drag state when a drag ends, resetting the flag before reporting so the
 * end is reported once per drag.
 */
@file:JvmName("LyricPreviewActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

/**
 * Ends a seek-bar drag without seeking: the preview position goes, and a drag under way is
 * reported over (onSeekDragStateChange(false)).
 */
fun finishSeekDrag(seekUiState: PlaybackSeekUiState, onSeekDragStateChange: (Boolean) -> Unit): Any {
    seekUiState.draggingProgress = null
    if (seekUiState.isSeekDragging) {
        seekUiState.isSeekDragging = false
        onSeekDragStateChange(false)
    }
    return Unit
}
