package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyListState

// 下一项
suspend fun LazyListState.scrollToNextItem(index: Int) {
    // 计算目标项的索引
    val targetIndex = index + 1
    // 滚动到目标项，并指定偏移量
    animateScrollToItem(targetIndex, scrollOffset = -200)
}
