/*
 * Holds possibly null cover bytes. As in any data class, equality compares the array by reference.
 */
package com.example.LyricBox

internal data class CachedCoverBytes(
    val value: ByteArray?
)
