/*
 * Suspends while showing the held bottom sheet when invoked from a coroutine; the scope argument
 * is never used.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * 显示歌词输入底部弹窗的自定义挂起函数类。
 */
class ShowLyricInputSheet(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
