/*
 * Reports how many cache entries a delete removed and their combined byte size.
 */
package com.example.LyricBox

internal data class CacheDeleteResult(
    val deletedCount: Int,
    val deletedBytes: Long
)
