package com.example.LyricBox

/**
 * 视频保存结果
 */
data class VideoSaveResult(
    val success: Boolean,
    val errorMessage: String? = null
)
