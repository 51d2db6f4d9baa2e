/*
 * Maps a lazy list index to the content type of the preview item at that index.
 */
package com.example.LyricBox

class RenamePreviewContentTypeList(
    private val contentType: (RenamePreviewItem) -> Any?,
    private val items: List<RenamePreviewItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
