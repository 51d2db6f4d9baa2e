package com.example.LyricBox

/**
 * Always returns null, so every line has the same content type.
 */
private class LyricDisplayAreaContentType(
    private val items: List<LyricLine>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup only checks the index; items have no content type.
        items[index]
        return null
    }
}
