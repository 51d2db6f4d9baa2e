/*
 * Pairs a fixed metadata key with the label shown for it.
 */
package com.example.LyricBox

data class BuiltInMetadataField(
    val key: String,
    val label: String
)
