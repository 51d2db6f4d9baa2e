/*
 * The snapshot map pairs each fading-out render index with a token; if the entry is missing or
 * holds a different token after the wait, the map is left unchanged.
 */
package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.delay

// 延时后仅在令牌未被更新时移除该索引
private suspend fun clearFadingOutRenderIndexAfterDelay(
    fadingOutRenderIndices: SnapshotStateMap<Int, Long>,
    index: Int,
    token: Long
) {
    delay(800L)
    val currentToken = fadingOutRenderIndices[index]
    if (currentToken == token) {
        fadingOutRenderIndices.remove(index)
    }
}
