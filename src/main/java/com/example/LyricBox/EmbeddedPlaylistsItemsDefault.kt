package com.example.LyricBox

// Default content type for lazy list items: none
object EmbeddedPlaylistsItemsDefault : (Any?) -> Nothing? {
    /**
     * Always returns null, whatever the item is.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
