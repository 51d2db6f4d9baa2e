/*
 * Function object that returns null, whatever argument it receives.
 */
package com.example.LyricBox

object SourceNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
