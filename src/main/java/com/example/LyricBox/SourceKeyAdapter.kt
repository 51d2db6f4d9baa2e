/*
 * Maps a list index to the key computed for that result.
 */
package com.example.LyricBox

class SourceKeyAdapter(
    val key: (MetadataSearchResult) -> Any?,
    val items: List<MetadataSearchResult>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
