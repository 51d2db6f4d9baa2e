/*
 * Pairs an old name string with a new name string as immutable values.
 */
package com.example.LyricBox

data class ExternalLyricRenamePreview(val oldName: String, val newName: String)
