package com.example.LyricBox

class LyricLineContentTypeFunction(
    private val items: List<Any>,
) : (Int) -> Any? {
    // The item is still looked up, but no content type is reported.
    override fun invoke(index: Int): Any? {
        // An index outside items throws here, just as in the key lookup.
        items[index]
        return null
    }
}
