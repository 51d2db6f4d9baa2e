package com.example.LyricBox

/**
 * Forwards a long press on the lyric line at the given index.
 */
internal class LineLongPressAction(
    private val onLineLongPress: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The index is captured at construction, so each line needs its own instance.
        onLineLongPress(index)
    }
}
