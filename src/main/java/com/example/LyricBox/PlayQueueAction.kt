/*
 * Starts playback of the whole displayed list as a queue, beginning at the tapped song, after
 * first bringing the mini player back into view through the shared helper.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

    fun PlayQueueAction(
        playbackController: MusicPlaybackController,
        displayAudioFiles: SnapshotStateList<AudioFile>,
        audio: AudioFile,
        miniPlayerManuallyHidden: MutableState<Boolean>,
        prefs: SharedPreferences,
        miniPlayerExpandProgress: MutableState<Float>,
        showInlineLyricPreview: MutableState<Boolean>
    ) {
        revealMiniPlayerForUserPlayback(miniPlayerManuallyHidden, prefs, miniPlayerExpandProgress, showInlineLyricPreview)
        // toList() passes a copy, so later edits to the displayed list leave this queue alone.
        playbackController.playQueue(displayAudioFiles.toList(), audio.path)
    }
