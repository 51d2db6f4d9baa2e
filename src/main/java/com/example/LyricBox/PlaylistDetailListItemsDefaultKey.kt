/*
 * Key function that returns null for every item, whatever is passed in.
 */
package com.example.LyricBox

object PlaylistDetailListItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
