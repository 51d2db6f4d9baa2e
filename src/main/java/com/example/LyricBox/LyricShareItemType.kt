package com.example.LyricBox

// Every row shares the same (null) content type.
class LyricShareItemType(
    val items: List<LyricShareLineItem>
) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index, but the result is always null.
     */
    override fun invoke(index: Int): Any? = items[index].let { null }
}
