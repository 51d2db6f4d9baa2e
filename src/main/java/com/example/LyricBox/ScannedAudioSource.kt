package com.example.LyricBox

import android.net.Uri

/** 扫描到的歌曲来源。 */
internal data class ScannedAudioSource(
    val path: String,
    val uri: Uri?,
    val fileSize: Long,
    val lastModified: Long
)
