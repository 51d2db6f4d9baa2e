/*
 * Turns a per-item key function into a position-based one by reading items[idx].
 */
package com.example.LyricBox

/**
 * 逐字来源组 LazyColumn：按位置映射 key 函数
 */
class VerbatimItemsKeyAt(
    private val key: (SongSearchResult) -> Any,
    private val items: List<SongSearchResult>
) : (Int) -> Any {
    override fun invoke(idx: Int): Any = key(items[idx])
}
