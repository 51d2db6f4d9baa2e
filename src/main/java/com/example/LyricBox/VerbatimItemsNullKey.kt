package com.example.LyricBox

/**
 * 逐字来源组 LazyColumn：默认 contentType，始终为 null
 */
object VerbatimItemsNullKey : (Any) -> Any? {
    /**
     * Ignores its argument, so every item shares the same null content type.
     */
    override fun invoke(it: Any): Any? = null
}
