/*
 * Sets the song first, so the info sheet, opened by the flag, already has a song to show.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

    fun ShowSongInfoFromListAction(
        audio: AudioFile,
        selectedSongInfoAudio: MutableState<AudioFile?>,
        showSongInfoSheet: MutableState<Boolean>
    ) {
        selectedSongInfoAudio.value = audio
        showSongInfoSheet.value = true
    }
