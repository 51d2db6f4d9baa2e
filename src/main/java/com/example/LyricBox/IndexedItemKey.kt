/*
 * Builds a lazy list key from an index and the item at that index.
 */
package com.example.LyricBox

class IndexedItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
