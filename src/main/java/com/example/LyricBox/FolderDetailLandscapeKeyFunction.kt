/*
 * Maps an index to that folder song's key, which may be null.
 */
package com.example.LyricBox

private class FolderDetailLandscapeKeyFunction(
    private val key: (AudioFile) -> Any?,
    private val items: List<AudioFile>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
