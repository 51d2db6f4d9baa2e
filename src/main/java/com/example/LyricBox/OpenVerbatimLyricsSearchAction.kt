/*
 * Turns a search callback into an action that takes no arguments and builds the search keyword
 * from keep, title and artist.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class OpenVerbatimLyricsSearchAction(
    private val onOpenVerbatimLyricsSearch: (String) -> Unit,
    private val keep: String,
    private val title: MutableState<String>,
    private val artist: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Title and artist go in as state holders, so the keyword comes from whatever they hold
        // when invoke runs.
        onOpenVerbatimLyricsSearch(buildLyricsSearchKeyword(keep, title, artist))
    }
}
