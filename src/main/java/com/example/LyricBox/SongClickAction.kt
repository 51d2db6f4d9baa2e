/*
 * Handles a tap on a song row along one of three paths. In multi-select mode the tap toggles the
 * song's selection, capping the recent-index list at two entries. Otherwise, until a click action
 * has been confirmed, the tap only opens a dialog about what taps should do; once confirmed, it
 * hands the song and settings to executePrimarySongAction.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlinx.coroutines.CoroutineScope

/**
 * Implements () -> Unit so an instance can be passed straight to a click handler; every state it
 * changes is passed in by the caller.
 */
class SongClickAction(
    private val selectedPaths: SnapshotStateSet<String>,
    private val audio: AudioFile,
    private val lastSelectedIndices: SnapshotStateList<Int>,
    private val currentIndex: Int,
    private val isMultiSelectMode: MutableState<Boolean>,
    private val hasConfirmedSongClickAction: MutableState<Boolean>,
    private val pendingSongClickAudio: MutableState<AudioFile?>,
    private val tempSongClickAction: MutableState<String>,
    private val autoDetectEmbeddedLyricsType: MutableState<Boolean>,
    private val tempAutoDetectEmbeddedLyricsType: MutableState<Boolean>,
    private val showSongClickActionDialog: MutableState<Boolean>,
    private val playbackController: MusicPlaybackController,
    private val displayAudioFiles: SnapshotStateList<AudioFile>,
    private val onEditMetadata: (AudioFile) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val songClickAction: MutableState<String>,
    private val miniPlayerManuallyHidden: MutableState<Boolean>,
    private val prefs: SharedPreferences,
    private val miniPlayerExpandProgress: MutableState<Float>,
    private val showInlineLyricPreview: MutableState<Boolean>,
    private val selectedAudio: MutableState<AudioFile?>,
    private val showAudioOptionsDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isMultiSelectMode.value) {
            // Selection is keyed by path, so the set decides the toggle and the index list only
            // follows it.
            val wasSelected = audio.path in selectedPaths
            if (wasSelected) {
                selectedPaths.remove(audio.path)
                lastSelectedIndices.remove(currentIndex)
            } else {
                selectedPaths.add(audio.path)
                lastSelectedIndices.add(currentIndex)
                // Keep only the two most recently selected indices
                if (lastSelectedIndices.size > 2) {
                    // Same two-entry cap as selection toggling: [2, 5] plus 8 becomes [5, 8].
                    lastSelectedIndices.removeAt(0)
                }
            }
        } else {
            if (!hasConfirmedSongClickAction.value) {
                // Nothing plays on this path; the song is only parked in pendingSongClickAudio.
                pendingSongClickAudio.value = audio
                tempSongClickAction.value = ""
                // The dialog works on a temporary copy seeded from the current setting, so the
                // live flag stays as it is here.
                tempAutoDetectEmbeddedLyricsType.value = autoDetectEmbeddedLyricsType.value
                showSongClickActionDialog.value = true
            } else {
                // The tapped song and all settings states are forwarded together; this class does
                // not pick which action runs.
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
}
