/*
 * Passes snapshot lyric lines through interlude detection and insertion, and returns the resulting
 * list.
 */
package com.example.LyricBox

internal fun processMusicLibraryLines(snapshotLines: List<NewPreviewLyricLine>): List<NewPreviewLyricLine> {
    return snapshotLines.detectAndInsertInterludeLines()
}
