/*
 * Holds fixed Compose label lambdas for the developer test screen, each drawing one Text with a
 * literal string. Because they live in an object, each lambda is built once and the same instance
 * is handed to every slot that uses it, so recomposition does not create new lambdas.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeveloperTestActivity {
    val wordByWordLyricsLabel: @Composable RowScope.() -> Unit = {
        Text("逐字歌词获取")
    }

    val appleMusicLyricsLabel: @Composable RowScope.() -> Unit = {
        Text("Apple Music 歌词获取")
    }

    val bottomSheetLongListLabel: @Composable RowScope.() -> Unit = {
        Text("BottomSheet 长列表测试")
    }

    val bottomSheetShortContentLabel: @Composable RowScope.() -> Unit = {
        Text("BottomSheet 短内容测试")
    }

    val playStatsDetailsLabel: @Composable RowScope.() -> Unit = {
        Text("播放统计详情")
    }

    val key163CipherLabel: @Composable () -> Unit = {
        Text("163key 密文")
    }

    val decryptLabel: @Composable RowScope.() -> Unit = {
        Text("解密")
    }

    val clearLabel: @Composable RowScope.() -> Unit = {
        Text("清空")
    }

    /**
     * Also has no RowScope receiver, matching plain composable slots rather than row content.
     */
    val decryptResultLabel: @Composable () -> Unit = {
        Text("解密结果")
    }
}
