package com.example.LyricBox

import java.io.Serializable

// ==================== 数据类 ====================
data class LyricLine(
    val timeUnits: List<LyricTimeUnit>,          // 歌词时间单元列表
    val translation: String = "",        // 单行翻译
    val agentType: LyricAgentType = LyricAgentType.LEFT,   // 角色列类型
    val lineKey: String = "",            // 逻辑分组键
    val agentId: String = defaultLyricAgentIdForType(agentType), // 角色 ID，默认由角色列类型推出
    val translationLanguages: List<String> = emptyList(),
) : Serializable
