/*
 * A function that ignores its argument and always returns null.
 */
package com.example.LyricBox

object RenameResultNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
