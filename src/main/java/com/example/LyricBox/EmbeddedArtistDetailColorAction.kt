/*
 * Only the latest color is kept: each call overwrites the state's value, and Compose readers of
 * that state recompose with it.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * 内嵌艺术家详情页的上栏颜色回调：把新的上栏内容颜色写入 headBarContentColorDelegate。
 */

class EmbeddedArtistDetailColorAction(
    private val headBarContentColorDelegate: MutableState<Color>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        headBarContentColorDelegate.value = color
    }
}
