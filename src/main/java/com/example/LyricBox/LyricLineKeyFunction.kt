/*
 * Maps a list index to a key computed from that index and its item.
 */
package com.example.LyricBox

class LyricLineKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
