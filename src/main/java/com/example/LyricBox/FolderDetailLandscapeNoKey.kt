/*
 * Key function that ignores its argument and always returns null.
 */
package com.example.LyricBox

private object FolderDetailLandscapeNoKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
