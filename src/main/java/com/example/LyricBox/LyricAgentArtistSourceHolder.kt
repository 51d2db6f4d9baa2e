/*
 * Keeps one app-wide title and artist in Compose state, both starting empty.
 */
package com.example.LyricBox

import androidx.compose.runtime.mutableStateOf

internal object LyricAgentArtistSourceHolder {
    private val titleState = mutableStateOf("")
    private val artistState = mutableStateOf("")

    /**
     * Each access goes through the state object, so composables reading title or artist recompose
     * when a new value is set.
     */
    var title: String
        get() = titleState.value
        set(value) {
            titleState.value = value
        }

    var artist: String
        get() = artistState.value
        set(value) {
            artistState.value = value
        }
}
