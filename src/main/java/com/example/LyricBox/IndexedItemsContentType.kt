package com.example.LyricBox

class IndexedItemsContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // No content type is given; the item is still read from the list
    override operator fun invoke(i: Int): Any? {
        // An index outside the list still throws here, just as in the key lookup.
        items[i]
        return null
    }
}
