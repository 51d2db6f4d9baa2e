/*
 * Supplies each row's lazy list key by passing its index and songs to key.
 */
package com.example.LyricBox

private class AudioFileRowKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<List<AudioFile>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
