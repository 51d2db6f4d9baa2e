package com.example.LyricBox

internal class ItemsIndexedItemFunction<T>(
    private val items: List<T>
) : (Int) -> Any? {
    // Default content type: every item has none
    override fun invoke(index: Int): Any? {
        // The result is discarded, but the lookup still throws for an index outside items.
        items[index]
        return null
    }
}
