package com.example.LyricBox

// 待机列表 UI 项。
data class QueueUiItem(
    val id: Long,
    val audio: AudioFile
)
