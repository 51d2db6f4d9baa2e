/*
 * Waits 350 ms, then passes the returned lyrics text to the hard-reload callback.
 */
package com.example.LyricBox

import kotlinx.coroutines.delay

private suspend fun reloadLyricsAfterEditor(
    onHardReloadPreviewData: (String) -> Unit,
    returnedLyrics: String
) {
    delay(350)
    onHardReloadPreviewData(returnedLyrics)
}
