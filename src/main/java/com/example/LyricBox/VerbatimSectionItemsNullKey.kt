package com.example.LyricBox

/**
 * 逐字歌词 LazyColumn：默认 contentType，始终为 null
 */
object VerbatimSectionItemsNullKey : (Any) -> Any? {
    /**
     * Ignores its argument, so every section shares the same null content type.
     */
    override fun invoke(it: Any): Any? = null
}
