/*
 * Groups what a cover lookup may use for one song: a required key, plus an optional audio path,
 * store id, cache path or raw artwork bytes.
 */
package com.example.LyricBox

data class CoverArtRequest(
    val songKey: String,
    val audioPath: String?,
    val mediaStoreId: Long = -1L,
    val coverCachePath: String? = null,
    val artworkData: ByteArray? = null
)
