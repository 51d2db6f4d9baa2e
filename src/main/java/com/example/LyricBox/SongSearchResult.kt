package com.example.LyricBox

import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.VerbatimLyricsResult

/**
 * 搜索结果数据类
 */
data class SongSearchResult(
    val songInfo: SongInfo,
    val lyricsResult: VerbatimLyricsResult?,
    val isLoading: Boolean = false, // 是否正在加载歌词
    val similarityScore: Float = 0f, // 与当前搜索词的相似度分数
)
