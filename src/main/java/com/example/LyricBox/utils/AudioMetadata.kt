/*
 * Holds one audio file's tag values as an immutable data class; every field has a default (empty
 * strings, zero duration, an empty artist list, no cover), so callers can set only the fields they
 * read.
 */
package com.example.LyricBox.utils

data class AudioMetadata(
    val title: String = "",
    val artist: String = "",
    val artistValues: List<String> = emptyList(),
    val album: String = "",
    val rating: String = "",
    val genre: String = "",
    val comment: String = "",
    val lyrics: String = "",
    val duration: Long = 0,
    val cover: ByteArray? = null,  // 封面数据字段
    val year: String = "", // 年份字段
    val trackNumber: String = "", // 音轨号字段
    val discNumber: String = "", // 碟号字段
    val albumArtist: String = "" // 专辑艺术家字段
)
