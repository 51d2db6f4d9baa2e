package com.example.LyricBox

import com.example.LyricBox.lyrics.models.Source

/**
 * 按音源分组的搜索结果
 */
data class SourceGroup(
    val source: Source,
    val sourceName: String,
    val songs: List<SongSearchResult>,
    var isExpanded: Boolean = true,
)
