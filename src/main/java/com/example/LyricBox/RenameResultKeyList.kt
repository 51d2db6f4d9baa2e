/*
 * Maps a lazy list index to the key of the result item at that index.
 */
package com.example.LyricBox

class RenameResultKeyList(
    private val key: (RenamePreviewItem) -> Any?,
    private val items: List<RenamePreviewItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
