/*
 * A callable that takes a MenuAnchorPosition and hands it, with the nullable anchor state, to
 * setLyricsMoreMenuAnchor. It fits any callback that expects a (MenuAnchorPosition) -> Unit.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

import com.example.LyricBox.ui.components.MenuAnchorPosition

internal class SetLyricsMoreMenuAnchor (
    private val lyricsMoreMenuAnchor: MutableState<MenuAnchorPosition?>
)  : (MenuAnchorPosition) -> Unit { // Kotlin 中函数类型的语法，表示一个接受一个 MenuAnchorPosition 类型参数、返回 Unit 的函数实例
    override operator fun invoke(it: MenuAnchorPosition) = setLyricsMoreMenuAnchor(
        lyricsMoreMenuAnchor,
        it
    )  // 锚点位置
}
