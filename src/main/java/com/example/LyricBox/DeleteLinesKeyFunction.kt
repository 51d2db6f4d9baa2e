/*
 * Gets a row's key by passing its index and line to key.
 */
package com.example.LyricBox

internal class DeleteLinesKeyFunction(
    private val key: (Int, LyricLine) -> Any,
    private val items: List<LyricLine>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
