/*
 * Maps a list index to a key by calling the key lambda with the index and its item.
 */
package com.example.LyricBox

class ItemsIndexedKeyFunction<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
