/*
 * Decides whether lyric render-window content is visible: hidden when rendering is off or fading
 * out, shown at once when requested, hidden until laid out, and otherwise shown one frame later.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

private suspend fun revealLyricRenderWindowContent(
    shouldRenderContent: Boolean,
    shouldFadeOut: Boolean,
    showContentImmediately: Boolean,
    contentVisible: MutableState<Boolean>,
    contentLaidOut: MutableState<Boolean>
) {
    if (!shouldRenderContent || shouldFadeOut) {
        contentVisible.value = false
        return
    }

    if (showContentImmediately) {
        contentVisible.value = true
        return
    }

    if (!contentLaidOut.value) {
        contentVisible.value = false
        return
    }

    withFrameNanos(IndexedMapper(22) as (Long) -> Unit)
    contentVisible.value = true
}
