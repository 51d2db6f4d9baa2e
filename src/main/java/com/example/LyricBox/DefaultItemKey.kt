/*
 * A key function that ignores its item and always returns null.
 */
package com.example.LyricBox

val DefaultItemKey: (Any) -> Any? = { it: Any -> null }
