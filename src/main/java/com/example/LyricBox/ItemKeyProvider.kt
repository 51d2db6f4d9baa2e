/*
 * Turns a per-item key function into a lookup by index over the items.
 */
package com.example.LyricBox

class ItemKeyProvider<T>(private val key: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
