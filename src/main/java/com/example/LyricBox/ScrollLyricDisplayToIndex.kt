/*
 * When invoked in a coroutine, jumps the lazy list straight to a fixed index, without animation;
 * the scope argument goes unused.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * 滚动歌词列表到指定索引位置的自定义挂起函数类。
 */
class ScrollLyricDisplayToIndex(
    private val lazyListState: LazyListState,
    private val targetIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lazyListState.scrollToItem(targetIndex)
    }
}
