/*
 * Hides a bottom sheet and, once that suspending call returns, calls onDismiss; the scope argument
 * is unused.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * 关闭底部弹窗并执行回调的自定义挂起函数类。
 */
class HideSheetThenDismiss(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onDismiss()
    }
}
