package com.example.LyricBox

// 待机列表 UI 项。
internal data class QueueUiItem(
    val id: Long,
    val audio: AudioFile
)
