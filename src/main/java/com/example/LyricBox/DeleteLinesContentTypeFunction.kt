package com.example.LyricBox

internal class DeleteLinesContentTypeFunction(
    private val items: List<LyricLine>
) : (Int) -> Any? {
    // Every row uses the default (null) content type.
    override operator fun invoke(index: Int): Any? {
        // Still throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
