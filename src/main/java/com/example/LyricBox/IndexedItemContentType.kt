/*
 * Maps a list index to a content type, which is null for every index.
 */
package com.example.LyricBox

class IndexedItemContentType(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
