package com.example.LyricBox

// ==================== 解析结果 ====================
data class LyricParseResult(
    val lyrics: List<String>,
    val lyricLines: List<LyricLine>,
    val agents: List<LyricAgentInfo> = emptyList(),
    val metadata: TimingTtmlMetadata = TimingTtmlMetadata()
)
