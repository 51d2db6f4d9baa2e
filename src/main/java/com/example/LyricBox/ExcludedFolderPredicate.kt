/*
 * Turns isExcluded, bound to a fixed folder set, into a File predicate.
 */
package com.example.LyricBox

import java.io.File

private class ExcludedFolderPredicate(
    private val excludeFolders: Set<String>
) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = isExcluded(excludeFolders, file)
}
