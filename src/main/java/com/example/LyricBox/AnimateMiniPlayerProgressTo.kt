/*
 * Animates the mini player's expand progress from its current value to a target with a tween, then
 * sets whether the inline lyric preview shows and clears the settle job once the animation
 * completes.
 */
package com.example.LyricBox

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.animateMiniPlayerProgressTo(
    deferToNextFrame: Boolean,
    resolvedTarget: Float,
    durationMillis: Int,
    settledEasing: Easing,
    miniPlayerExpandProgress: MutableState<Float>,
    showInlineLyricPreview: MutableState<Boolean>,
    inlinePreviewOpeningVisualState: MutableState<PreviewVisualPreloadState?>,
    inlinePreviewOpeningPreprocessedLyricLines: MutableState<List<NewPreviewLyricLine>?>,
    miniPlayerSettleJob: MutableState<Job?>
) {
    if (deferToNextFrame) {
        // Wait one frame before starting the animation
        withFrameNanos(IndexedMapper(28) as (Long) -> Unit)
    }
    // Reading the live value lets the animation start wherever the progress currently is.
    val from = miniPlayerExpandProgress.value
    val spec = tween<Float>(
        durationMillis = durationMillis,
        easing = settledEasing
    )
    animate(from, resolvedTarget, animationSpec = spec) { value, velocity ->
        setMiniPlayerProgress(miniPlayerExpandProgress, value, velocity)
    }
    // This is reached only if animate finishes without cancellation. A target at or below 0f, such
    // as 0f, hides the preview and drops its opening state and lines, while 0.4f only shows it.
    if (resolvedTarget <= 0f) {
        showInlineLyricPreview.value = false
        inlinePreviewOpeningVisualState.value = null
        inlinePreviewOpeningPreprocessedLyricLines.value = null
    } else {
        showInlineLyricPreview.value = true
    }
    miniPlayerSettleJob.value = null
}
