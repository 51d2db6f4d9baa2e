/*
 * Maps a list index to the content type of that folder song.
 */
package com.example.LyricBox

private class FolderDetailPortraitContentTypeFunction(
    private val contentType: (AudioFile) -> Any?,
    private val items: List<AudioFile>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
