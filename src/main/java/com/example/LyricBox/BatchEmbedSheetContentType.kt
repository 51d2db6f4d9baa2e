/*
 * Maps a lazy list index to a content type by passing the item at that index to contentType; an
 * out-of-range index throws.
 */
package com.example.LyricBox

internal class BatchEmbedSheetContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
