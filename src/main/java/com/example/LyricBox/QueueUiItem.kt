package com.example.LyricBox

// 待机列表 UI 项。
private data class QueueUiItem(
    val id: Long,
    val audio: AudioFile
)
