/*
 * A callable object that passes show = true to setShowLyricsMoreMenu for the menu's visibility
 * state.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

private class ShowLyricsMoreMenu (
    private val showLyricsMoreMenu: MutableState<Boolean>
)  : () -> Unit { // 无参数无返回值 Lambda 函数
    override operator fun invoke() = setShowLyricsMoreMenu(showLyricsMoreMenu, show = true)  // 显示歌词的更多操作菜单
}
