@file:JvmName("MusicLibraryActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.runtime.MutableState

/** The song's lyrics can't be handled right away: the options dialog for it shows. */
internal fun showAudioOptionsDialog(showAudioOptionsDialog: MutableState<Boolean>, audio: AudioFile) {
    showAudioOptionsDialog.value = true
}

/** Opens the lyrics of the song at path, of the detected type, in the editor. */
internal fun invokeEditLyrics(onEditLyrics: (String, String, Boolean) -> Unit, audio: AudioFile, path: String, type: String): Any {
    onEditLyrics(path, type, true)
    return Unit
}
