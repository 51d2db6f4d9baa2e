/*
 * Finishes a drag of the mini player on the library screen. The end and cancel callbacks take one
 * path. There, a flag box shared with the drag callbacks decides whether the Compose states,
 * coroutine scope, settle-job holder and preferences it receives go on to
 * settleMiniPlayerExpandState. The flag is then cleared in every case, so no later gesture
 * inherits it.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The end of a library-screen drag of the mini player: a drag the handler took snaps the player to
 * collapsed or expanded, and the gesture's flag is cleared either way.
 */
internal object MusicLibraryDragSettler {
    /**
     * The method only passes its arguments along by name; choosing and animating the final state
     * is left to settleMiniPlayerExpandState.
     */
    fun settleOnDragEnd(
        shouldHandleDrag: Ref.BooleanRef,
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
        // Reading the box gives the value the drag code has left in it at this moment, not one
        // captured earlier. A drag the handler never took leaves every state untouched.
        if (shouldHandleDrag.element) {
            settleMiniPlayerExpandState(
                autoExpandTriggerDistancePx = autoExpandTriggerDistancePx,
                inlinePreviewTransitionOffsetPx = inlinePreviewTransitionOffsetPx,
                miniBarBaseTop = miniBarBaseTop,
                miniBarBounds = miniBarBounds,
                miniPlayerExpandProgress = miniPlayerExpandProgress,
                miniPlayerLastDragDeltaY = miniPlayerLastDragDeltaY,
                showInlineLyricPreview = showInlineLyricPreview,
                actionScope = actionScope,
                miniPlayerSettleJob = miniPlayerSettleJob,
                inlinePreviewOpeningVisualState = inlinePreviewOpeningVisualState,
                inlinePreviewOpeningPreprocessedLyricLines = inlinePreviewOpeningPreprocessedLyricLines,
                inlineLyricDisplaySelected = inlineLyricDisplaySelected,
                lyricPreviewPrefs = lyricPreviewPrefs
            )
        }
        // The reset happens both after a settle and when none ran. Because this is a shared
        // BooleanRef, every callback that holds the same box sees false from now on.
        shouldHandleDrag.element = false
    }

    /** A cancelled drag settles as an ended one, so the progress is never left between states. */
    fun settleOnDragCancel(
        shouldHandleDrag: Ref.BooleanRef,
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
    ) = settleOnDragEnd(
        shouldHandleDrag, autoExpandTriggerDistancePx, inlinePreviewTransitionOffsetPx, miniBarBaseTop, miniBarBounds,
        miniPlayerExpandProgress, miniPlayerLastDragDeltaY, showInlineLyricPreview, actionScope, miniPlayerSettleJob,
        inlinePreviewOpeningVisualState, inlinePreviewOpeningPreprocessedLyricLines, inlineLyricDisplaySelected, lyricPreviewPrefs
    )
}
