/*
 * Passes parsed preview lines to the background reorganizer and returns its result.
 */
package com.example.LyricBox

private suspend fun reorganizeLinesInBackground(
    parsedLines: List<NewPreviewLyricLine>
): List<NewPreviewLyricLine> {
    return reorganizeLyricsWithBackground(parsedLines)
}
