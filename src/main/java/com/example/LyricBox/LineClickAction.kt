package com.example.LyricBox

/**
 * Forwards a click on a lyric line together with its index.
 */
internal class LineClickAction(
    private val onLineClick: (Int, NewPreviewLyricLine) -> Unit,
    private val index: Int,
    private val line: NewPreviewLyricLine
) : () -> Unit {
    override fun invoke() {
        // Passes the line captured at construction, not one read at click time.
        onLineClick(
            index,
            line
        )
    }
}
