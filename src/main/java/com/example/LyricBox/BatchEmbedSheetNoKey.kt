/*
 * A key or content type function that gives null for every item.
 */
package com.example.LyricBox

internal object BatchEmbedSheetNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
