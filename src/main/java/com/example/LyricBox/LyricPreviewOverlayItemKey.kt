/*
 * Turns a key function of index and preview line into an index-only lookup.
 */
package com.example.LyricBox

private class LyricPreviewOverlayItemKey(
    private val key: (Int, PreviewLyricLineData) -> Any,
    private val items: List<PreviewLyricLineData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
