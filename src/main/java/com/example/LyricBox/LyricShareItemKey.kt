/*
 * Turns a per-item key function into a key lookup by index.
 */
package com.example.LyricBox

class LyricShareItemKey(
    val key: (Int, LyricShareLineItem) -> Any,
    val items: List<LyricShareLineItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
