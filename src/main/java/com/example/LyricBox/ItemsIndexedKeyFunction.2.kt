package com.example.LyricBox

internal class ItemsIndexedKeyFunction<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Throws if index is outside items. Compose requires every returned key to be unique.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
