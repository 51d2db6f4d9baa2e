/*
 * Maps a list index to the content type of its result.
 */
package com.example.LyricBox

class ResultContentTypeAdapter(
    val contentType: (MetadataSearchResult) -> Any?,
    val items: List<MetadataSearchResult>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
