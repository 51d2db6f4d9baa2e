/*
 * Plays the displayed list as a queue starting at the chosen song, calling the mini-player reveal
 * helper before playback; the body matches PlayQueueAction.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

    fun PlayQueueFromListAction(
        playbackController: MusicPlaybackController,
        displayAudioFiles: SnapshotStateList<AudioFile>,
        audio: AudioFile,
        miniPlayerManuallyHidden: MutableState<Boolean>,
        prefs: SharedPreferences,
        miniPlayerExpandProgress: MutableState<Float>,
        showInlineLyricPreview: MutableState<Boolean>
    ) {
        revealMiniPlayerForUserPlayback(miniPlayerManuallyHidden, prefs, miniPlayerExpandProgress, showInlineLyricPreview)
        // The queue is a copy made by toList(), so later list changes do not reach it.
        playbackController.playQueue(displayAudioFiles.toList(), audio.path)
    }
