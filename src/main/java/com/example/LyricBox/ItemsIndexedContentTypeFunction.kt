package com.example.LyricBox

/**
 * Every valid index maps to null, so all items share one content type.
 */
class ItemsIndexedContentTypeFunction<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Accesses the item for bounds checking; no content type is provided
        items[index]
        return null
    }
}
