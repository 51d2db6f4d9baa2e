package com.example.LyricBox

// ==================== 歌词匹配模式 ====================
enum class LyricMatchMode {
    SUPPLEMENT, // 补充匹配
    OVERWRITE,  // 覆盖匹配
    EXTERNAL    // 外部
}
