/*
 * Callback with no arguments that plays the index fixed when it was built.
 */
package com.example.LyricBox

class PlayAtIndexAction(
    private val onPlayAtIndex: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        onPlayAtIndex(index)
    }
}
