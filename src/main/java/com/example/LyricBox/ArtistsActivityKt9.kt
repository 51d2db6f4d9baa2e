/*
 * Callback that takes any value, ignores it, and returns null.
 */
package com.example.LyricBox

object ArtistsActivityKt9 : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}
