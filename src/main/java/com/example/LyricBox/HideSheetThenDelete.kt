/*
 * Hides a bottom sheet, then passes the stored agent to onDelete; the scope argument is unused.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * 关闭底部弹窗并执行删除操作的自定义挂起函数类。
 */
class HideSheetThenDelete(
    private val sheetState: SheetState,
    private val onDelete: (LyricAgentInfo) -> Unit,
    private val initialAgent: LyricAgentInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // onDelete waits until this suspending hide call returns.
        sheetState.hide()
        onDelete(initialAgent)
    }
}
