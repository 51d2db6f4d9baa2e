/*
 * Turns isExcludedPath, bound to a fixed folder set, into a path-string predicate.
 */
package com.example.LyricBox

private class ExcludedPathPredicate(
    private val excludeFolders: Set<String>
) : (String) -> Boolean {
    override fun invoke(filePath: String): Boolean = isExcludedPath(excludeFolders, filePath)
}
