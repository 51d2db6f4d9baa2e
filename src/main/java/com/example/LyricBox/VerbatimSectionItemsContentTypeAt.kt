/*
 * Generic position-based contentType adapter: invoke(idx) returns contentType(sections[idx]) for
 * any section type T.
 */
package com.example.LyricBox

/**
 * 逐字歌词 LazyColumn：按位置映射 contentType 函数
 */
class VerbatimSectionItemsContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val sections: List<T>
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType(sections[idx])
}
