/*
 * Maps a list index to a key by applying key to the item at that index.
 */
package com.example.LyricBox

internal class BatchEmbedSheetItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
