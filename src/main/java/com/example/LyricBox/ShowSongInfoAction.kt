/*
 * Stores the song to describe, then raises the flag that opens the song info sheet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

    fun ShowSongInfoAction(
        audio: AudioFile,
        selectedSongInfoAudio: MutableState<AudioFile?>,
        showSongInfoSheet: MutableState<Boolean>
    ) {
        selectedSongInfoAudio.value = audio
        showSongInfoSheet.value = true
    }
