/*
 * Maps a list index to a content type that is always null.
 */
package com.example.LyricBox

class ItemsIndexedContentType2(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
