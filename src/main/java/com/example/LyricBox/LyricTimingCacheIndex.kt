/*
 * Serializable list of timing cache records; a missing list decodes as empty.
 */
package com.example.LyricBox

import kotlinx.serialization.Serializable

@Serializable
internal data class LyricTimingCacheIndex(
    val records: List<LyricTimingCacheRecord> = emptyList(),
)
