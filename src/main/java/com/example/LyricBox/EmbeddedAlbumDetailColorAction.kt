/*
 * Each call replaces the state's value, so Compose code reading headBarContentColorDelegate sees
 * the latest color and recomposes.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * 内嵌专辑详情页的上栏颜色回调：把新的上栏内容颜色写入 headBarContentColorDelegate。
 */

class EmbeddedAlbumDetailColorAction(
    private val headBarContentColorDelegate: MutableState<Color>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        headBarContentColorDelegate.value = color
    }
}
