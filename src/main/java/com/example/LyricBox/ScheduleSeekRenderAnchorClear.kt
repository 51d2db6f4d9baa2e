/*
 * Launches a coroutine in the given scope that waits two frames plus holdMs, then resets each seek
 * render anchor to -1 if it still equals targetIndex, and finally clears the stored
 * immediate-render job reference.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun scheduleSeekRenderAnchorClear(
    scope: CoroutineScope,
    seekImmediateRenderJob: MutableState<Job?>,
    seekRenderAnchorIndex: MutableIntState,
    seekImmediateRenderAnchorIndex: MutableIntState,
    targetIndex: Int,
    holdMs: Long = 0L
) {
    scope.launch {
        // 先撑住两帧合成态，再等待保持时长后释放锚点。
        withFrameNanos(IndexedMapper(17) as (Long) -> Unit)
        withFrameNanos(IndexedMapper(18) as (Long) -> Unit)
        kotlinx.coroutines.delay(holdMs)
        // The equality check leaves an anchor set by a newer seek untouched: if targetIndex is 5
        // and the anchor is now 9, it stays 9.
        if (getSeekImmediateRenderAnchorIndex(seekImmediateRenderAnchorIndex) == targetIndex) {
            setSeekImmediateRenderAnchorIndex(seekImmediateRenderAnchorIndex, -1)
        }
        if (getSeekRenderAnchorIndex(seekRenderAnchorIndex) == targetIndex) {
            setSeekRenderAnchorIndex(seekRenderAnchorIndex, -1)
        }
        // This runs whether or not either anchor matched.
        setSeekImmediateRenderJob(seekImmediateRenderJob, null)
    }
}
