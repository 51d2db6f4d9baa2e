/*
 * Overlays the artists screen on the library while a shared page state names the artists or albums
 * page, and clears that state to close it.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** The library's artist and album pages, shown over its song list. */
internal const val LIBRARY_PAGE_ARTISTS = "artists"
internal const val LIBRARY_PAGE_ALBUMS = "albums"

/** The artists page embedded in the library, over the library's own songs, while [page] names the artists or the albums. */
@Composable
internal fun LibraryArtistsHost(page: MutableState<String?>, allAudioFiles: List<AudioFile>) {
    val current = page.value
    // Any other value, null included, draws nothing, so the library list shows through.
    if (current != LIBRARY_PAGE_ARTISTS && current != LIBRARY_PAGE_ALBUMS) return
    Surface(Modifier.fillMaxSize()) {
        // Back sets the page to null, which removes this overlay on the next composition.
        ArtistsScreen(
            initialArtist = null,
            initialAlbum = null,
            onBack = { page.value = null },
            audioFiles = allAudioFiles.toList(),
            showAlbums = current == LIBRARY_PAGE_ALBUMS
        )
    }
}
