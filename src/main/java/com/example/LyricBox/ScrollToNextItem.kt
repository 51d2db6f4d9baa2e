/*
 * Animates a lazy list to the item after index, so index 3 goes to item 4. The top-level function
 * and the extension behave identically.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

/**
 * 滚动到下一项
 */
internal suspend fun scrollToNextItem(lazyListState: LazyListState, index: Int) {
    lazyListState.animateScrollToItem(index + 1, scrollOffset = -200)
}

// 下一项
@JvmName("scrollToNextItemOnState")
suspend fun LazyListState.scrollToNextItem(index: Int) {
    // 计算目标项的索引
    val targetIndex = index + 1
    // 滚动到目标项，并指定偏移量
    animateScrollToItem(targetIndex, scrollOffset = -200)
}
