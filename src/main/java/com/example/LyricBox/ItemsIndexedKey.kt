/*
 * Builds a lazy-list item key by passing an index and its item to key.
 */
package com.example.LyricBox

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
