/*
 * Generic position-based key adapter: invoke(idx) returns key(sections[idx]).
 */
package com.example.LyricBox

/**
 * 逐字歌词 LazyColumn：按位置映射 key 函数
 */
class VerbatimSectionItemsKeyAt<T>(
    private val key: (T) -> Any,
    private val sections: List<T>
) : (Int) -> Any {
    override fun invoke(idx: Int): Any = key(sections[idx])
}
