/*
 * Describes one cache file with its display title, location, byte size and category.
 */
package com.example.LyricBox

import java.io.File

internal data class CleanableCacheFile(
    val file: File,
    val title: String,
    val location: String,
    val sizeBytes: Long,
    val category: CacheFileCategory
)
