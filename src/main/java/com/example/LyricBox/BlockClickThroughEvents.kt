/*
 * Loops forever awaiting pointer events and returns only when the coroutine is cancelled.
 */
package com.example.LyricBox

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.blockClickThroughEvents() {
    // 消耗所有指针事件，避免点击穿透到下方页面。
    while (true) {
        awaitPointerEvent()
    }
}
