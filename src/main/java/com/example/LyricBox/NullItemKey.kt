/*
 * Key function that returns null for any argument it is given.
 */
package com.example.LyricBox

object NullItemKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return null
    }
}
