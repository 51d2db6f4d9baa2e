/*
 * Adapts a key function of index and line into an index-only lookup.
 */
package com.example.LyricBox

private class LyricDisplayAreaItemKey(
    private val key: (Int, LyricLine) -> Any,
    private val items: List<LyricLine>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
