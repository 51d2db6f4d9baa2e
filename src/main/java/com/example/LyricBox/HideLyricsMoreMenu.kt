/*
 * A callable object that passes show = false to setShowLyricsMoreMenu for the menu's visibility
 * state.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

private class HideLyricsMoreMenu (
    private val showLyricsMoreMenu: MutableState<Boolean>
)  : () -> Unit { // 无参数无返回值 Lambda 函数
    override operator fun invoke() = setShowLyricsMoreMenu(showLyricsMoreMenu, show = false)  // 隐藏歌词的更多操作菜单
}
