/*
 * Makes a list key from an index and the item stored at it.
 */
package com.example.LyricBox

class IndexedItemsKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(i: Int): Any = key.invoke(i, items[i])
}
