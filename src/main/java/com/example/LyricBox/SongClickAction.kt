package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import unnamed.CoroutineScope

    fun SongClickAction(
        selectedPaths: SnapshotStateSet<String>,
        audio: AudioFile,
        lastSelectedIndices: SnapshotStateList<Int>,
        index: Int,
        isMultiSelectMode: MutableState<Boolean>,
        hasConfirmedSongClickAction: MutableState<Boolean>,
        pendingSongClickAudio: MutableState<AudioFile?>,
        tempSongClickAction: MutableState<String>,
        autoDetectEmbeddedLyricsType: MutableState<Boolean>,
        tempAutoDetectEmbeddedLyricsType: MutableState<Boolean>,
        showSongClickActionDialog: MutableState<Boolean>,
        playbackController: MusicPlaybackController,
        displayAudioFiles: SnapshotStateList<AudioFile>,
        onEditMetadata: (String) -> Unit,
        scope: CoroutineScope,
        context: Context,
        songClickAction: MutableState<String>,
        miniPlayerManuallyHidden: MutableState<Boolean>,
        prefs: SharedPreferences,
        miniPlayerExpandProgress: MutableState<Float>,
        showInlineLyricPreview: MutableState<Boolean>,
        selectedAudio: MutableState<AudioFile?>,
        showAudioOptionsDialog: MutableState<Boolean>
    ) {
        // In multi-select mode a tap only toggles this song's selection and never runs the song
        // action.
        if (isMultiSelectMode.value) {
            val isSelected = selectedPaths.contains(audio.path)
            if (isSelected) {
                selectedPaths.remove(audio.path)
                // remove on a list of Int removes the value index, not the entry at that position.
                lastSelectedIndices.remove(index)
            } else {
                selectedPaths.add(audio.path)
                lastSelectedIndices.add(index)
                // Only the two most recent picks are kept: [3, 7] plus 9 becomes [7, 9].
                if (lastSelectedIndices.size > 2) {
                    lastSelectedIndices.removeAt(0)
                }
            }
        } else {
            // Until a default action is confirmed, a tap holds the song as pending and opens the
            // chooser dialog.
            if (!hasConfirmedSongClickAction.value) {
                pendingSongClickAudio.value = audio
                tempSongClickAction.value = ""
                // The dialog starts from the current auto-detect setting, so cancelling it leaves
                // that setting unchanged.
                tempAutoDetectEmbeddedLyricsType.value = autoDetectEmbeddedLyricsType.value
                showSongClickActionDialog.value = true
            } else {
                // Once an action is confirmed, every later tap runs the saved action without
                // asking again.
                executePrimarySongAction(
                    playbackController = playbackController,
                    displayAudioFiles = displayAudioFiles,
                    onEditMetadata = onEditMetadata,
                    scope = scope,
                    context = context,
                    songClickAction = songClickAction,
                    miniPlayerManuallyHidden = miniPlayerManuallyHidden,
                    prefs = prefs,
                    miniPlayerExpandProgress = miniPlayerExpandProgress,
                    showInlineLyricPreview = showInlineLyricPreview,
                    autoDetectEmbeddedLyricsType = autoDetectEmbeddedLyricsType,
                    selectedAudio = selectedAudio,
                    showAudioOptionsDialog = showAudioOptionsDialog,
                    audio = audio
                )
            }
        }
    }
