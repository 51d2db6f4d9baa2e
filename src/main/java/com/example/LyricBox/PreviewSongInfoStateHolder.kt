/*
 * Holds an audio file and a favorite flag as Compose state, so composables reading either
 * recompose when it is reassigned; the flag always starts false.
 */
package com.example.LyricBox

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class PreviewSongInfoStateHolder(initialAudio: AudioFile) {
    var audio by mutableStateOf(initialAudio)
    var isFavorite by mutableStateOf(false)
}
