package com.example.LyricBox

/**
 * Always returns null, so every preview line has the same content type.
 */
private class LyricPreviewOverlayContentType(
    private val items: List<PreviewLyricLineData>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup only checks the index; items have no content type.
        items[index]
        return null
    }
}
