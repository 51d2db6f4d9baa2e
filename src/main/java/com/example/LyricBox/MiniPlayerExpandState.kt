package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The library's mini player opens into the inline lyric preview as it is dragged up: the expand
 * progress runs from 0 (the bar alone) to 1 (the preview over the library).
 */

private const val KEY_MINI_PLAYER_MANUALLY_HIDDEN = "miniPlayerManuallyHidden"
private const val KEY_LYRIC_DISPLAY_SELECTED = "lyric_display_selected"
private const val SETTLE_DURATION_MS = 320

/** Shows the mini player again when the user starts playback after having hidden it. */
fun revealMiniPlayerForUserPlayback(
    miniPlayerManuallyHidden: MutableState<Boolean>,
    prefs: SharedPreferences,
    miniPlayerExpandProgress: MutableState<Float>,
    showInlineLyricPreview: MutableState<Boolean>
) {
    if (!miniPlayerManuallyHidden.value) return
    miniPlayerManuallyHidden.value = false
    prefs.edit().putBoolean(KEY_MINI_PLAYER_MANUALLY_HIDDEN, false).apply()
    // A hidden bar comes back collapsed.
    miniPlayerExpandProgress.value = 0f
    showInlineLyricPreview.value = false
}

fun miniPlayerExpandProgressValue(miniPlayerExpandProgress: MutableState<Float>): Float =
    miniPlayerExpandProgress.value.coerceIn(0f, 1f)

/** How far the bar travels between collapsed and expanded: from its resting top up to the preview's top. */
private fun miniPlayerTravelPx(
    inlinePreviewTransitionOffsetPx: Float,
    miniBarBaseTop: MutableState<Float>,
    miniBarBounds: MutableState<Rect?>
): Float {
    val barTop = miniBarBaseTop.value.takeIf { it > 0f } ?: miniBarBounds.value?.top ?: 0f
    return (barTop + inlinePreviewTransitionOffsetPx).coerceAtLeast(1f)
}

/**
 * Moves the expand progress with one drag step ([dragAmount] in px, positive downward). The first
 * step out of the collapsed state opens the preview for the song now playing, reusing what was
 * preloaded for it.
 */
internal fun updateMiniPlayerDragProgress(
    refreshInlineLyricDisplaySelectedFromPrefs: () -> Unit,
    miniPlayerSettleJob: MutableState<Job?>,
    showInlineLyricPreview: MutableState<Boolean>,
    miniPlayerExpandProgress: MutableState<Float>,
    inlineLyricDisplayResetToken: MutableState<Int>,
    playbackController: MusicPlaybackController,
    inlinePreviewOpeningAudioPath: MutableState<String?>,
    inlinePreviewOpeningVisualState: MutableState<PreviewVisualPreloadState?>,
    inlinePreviewOpeningPreprocessedLyricLines: MutableState<List<NewPreviewLyricLine>?>,
    inlinePreviewPreloadedVisualState: MutableState<PreviewVisualPreloadState>,
    inlinePreviewPreprocessedLyricLines: MutableState<List<NewPreviewLyricLine>>,
    lyricPreviewLoadedPath: MutableState<String?>,
    miniPlayerLastDragDeltaY: MutableState<Float>,
    inlinePreviewTransitionOffsetPx: Float,
    miniBarBaseTop: MutableState<Float>,
    miniBarBounds: MutableState<Rect?>,
    dragAmount: Float
) {
    // A drag takes over from a settle animation still running.
    miniPlayerSettleJob.value?.cancel()
    miniPlayerSettleJob.value = null
    miniPlayerLastDragDeltaY.value = dragAmount
    if (!showInlineLyricPreview.value && dragAmount < 0f) {
        refreshInlineLyricDisplaySelectedFromPrefs()
        inlineLyricDisplayResetToken.value += 1
        val currentPath = playbackController.currentAudioPath
        inlinePreviewOpeningAudioPath.value = currentPath
        if (currentPath != null && lyricPreviewLoadedPath.value == currentPath) {
            inlinePreviewOpeningVisualState.value = inlinePreviewPreloadedVisualState.value
            inlinePreviewOpeningPreprocessedLyricLines.value = inlinePreviewPreprocessedLyricLines.value
        }
        showInlineLyricPreview.value = true
    }
    val travel = miniPlayerTravelPx(inlinePreviewTransitionOffsetPx, miniBarBaseTop, miniBarBounds)
    miniPlayerExpandProgress.value = (miniPlayerExpandProgress.value - dragAmount / travel).coerceIn(0f, 1f)
}

/**
 * Snaps the progress to collapsed or expanded when a drag ends: past [autoExpandTriggerDistancePx]
 * of travel the last drag direction decides, short of it the player goes back where it was.
 */
internal fun settleMiniPlayerExpandState(
    autoExpandTriggerDistancePx: Float,
    inlinePreviewTransitionOffsetPx: Float,
    miniBarBaseTop: MutableState<Float>,
    miniBarBounds: MutableState<Rect?>,
    miniPlayerExpandProgress: MutableState<Float>,
    miniPlayerLastDragDeltaY: MutableState<Float>,
    showInlineLyricPreview: MutableState<Boolean>,
    actionScope: CoroutineScope,
    miniPlayerSettleJob: MutableState<Job?>,
    inlinePreviewOpeningVisualState: MutableState<PreviewVisualPreloadState?>,
    inlinePreviewOpeningPreprocessedLyricLines: MutableState<List<NewPreviewLyricLine>?>,
    inlineLyricDisplaySelected: MutableState<Boolean>,
    lyricPreviewPrefs: SharedPreferences
) {
    val travel = miniPlayerTravelPx(inlinePreviewTransitionOffsetPx, miniBarBaseTop, miniBarBounds)
    val progress = miniPlayerExpandProgressValue(miniPlayerExpandProgress)
    val triggerProgress = (autoExpandTriggerDistancePx / travel).coerceIn(0f, 0.5f)
    val lastDelta = miniPlayerLastDragDeltaY.value
    val target = when {
        lastDelta < 0f && progress >= triggerProgress -> 1f
        lastDelta > 0f && progress <= 1f - triggerProgress -> 0f
        else -> if (progress >= 0.5f) 1f else 0f
    }
    if (target > 0f) {
        inlineLyricDisplaySelected.value =
            lyricPreviewPrefs.getBoolean(KEY_LYRIC_DISPLAY_SELECTED, inlineLyricDisplaySelected.value)
    }
    miniPlayerLastDragDeltaY.value = 0f
    miniPlayerSettleJob.value?.cancel()
    miniPlayerSettleJob.value = actionScope.launch {
        animateMiniPlayerProgressTo(
            deferToNextFrame = false,
            resolvedTarget = target,
            durationMillis = SETTLE_DURATION_MS,
            settledEasing = FastOutSlowInEasing,
            miniPlayerExpandProgress = miniPlayerExpandProgress,
            showInlineLyricPreview = showInlineLyricPreview,
            inlinePreviewOpeningVisualState = inlinePreviewOpeningVisualState,
            inlinePreviewOpeningPreprocessedLyricLines = inlinePreviewOpeningPreprocessedLyricLines,
            miniPlayerSettleJob = miniPlayerSettleJob
        )
    }
}
