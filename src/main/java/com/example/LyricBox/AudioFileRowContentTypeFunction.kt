package com.example.LyricBox

private class AudioFileRowContentTypeFunction(
    private val items: List<List<AudioFile>>
) : (Int) -> Any? {
    // Every row shares the default (null) content type
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an index outside items, like the key function.
        items[index]
        return null
    }
}
