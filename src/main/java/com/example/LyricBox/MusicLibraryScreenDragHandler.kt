/*
 * Handles vertical drags on the music library screen that move the mini player toward or away from
 * the inline lyric preview. At drag start, the handler checks the touch position, the orientation,
 * the screen size and whether the lyric display is selected. The result goes into
 * shouldHandleDrag, a flag that the drag callback and both end handlers share. Each accepted
 * movement goes to updateMiniPlayerDragProgress, and the end and cancel handlers are
 * DeferredMusicLibraryAction instances that differ only in their last argument, 0 or 1. All the
 * state lives in MutableState holders the caller owns, so the effects reach the caller directly.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class MusicLibraryScreenDragHandler(
    private val isInlinePreviewLandscape: Boolean,
    private val isInlinePreviewLargeScreen: Boolean,
    private val landscapeLargeScreenDragMaxY: Float,
    private val portraitExpandedDragMaxY: Float,
    private val previewTopDragHandleHeightPx: Float,
    private val inlineLyricDisplaySelected: MutableState<Boolean>,
    private val miniPlayerExpandProgress: MutableState<Float>,
    private val autoExpandTriggerDistancePx: Float,
    private val inlinePreviewTransitionOffsetPx: Float,
    private val miniBarBaseTop: MutableState<Float>,
    private val miniBarBounds: MutableState<Rect?>,
    private val miniPlayerLastDragDeltaY: MutableState<Float>,
    private val showInlineLyricPreview: MutableState<Boolean>,
    private val actionScope: CoroutineScope,
    private val miniPlayerSettleJob: MutableState<Job?>,
    private val inlinePreviewOpeningVisualState: MutableState<PreviewVisualPreloadState?>,
    private val inlinePreviewOpeningPreprocessedLyricLines: MutableState<List<NewPreviewLyricLine>?>,
    private val lyricPreviewPrefs: SharedPreferences,
    private val refreshInlineLyricDisplaySelectedFromPrefs: () -> Unit,
    private val inlineLyricDisplayResetToken: MutableState<Int>,
    private val playbackController: MusicPlaybackController,
    private val inlinePreviewOpeningAudioPath: MutableState<String?>,
    private val inlinePreviewPreloadedVisualState: MutableState<PreviewVisualPreloadState>,
    private val inlinePreviewPreprocessedLyricLines: MutableState<List<NewPreviewLyricLine>>,
    private val lyricPreviewLoadedPath: MutableState<String?>
) : PointerInputEventHandler {

    // Runs inside the pointer input block and stays suspended in detectDragGestures while gestures
    // arrive; the local flag and the end and cancel handlers are created once for each run of this
    // block.
    override suspend fun PointerInputScope.invoke() {
        val scope = this
        // Written by evaluateDragStart and copied into shouldHandleDrag in onDragStart, so each
        // new gesture replaces the previous decision.
        var dragFromInlinePreviewArea = false

        fun evaluateDragStart(offset: Offset) {
            val selected = isInlineLyricDisplaySelected(inlineLyricDisplaySelected)
            // In landscape the drag may start on the left half or, with the lyric display shown, on the right edge
            val inDragArea = if (isInlinePreviewLandscape) {
                when {
                    // On a large landscape screen without the lyric display, only the band above
                    // landscapeLargeScreenDragMaxY counts, whatever the x position.
                    isInlinePreviewLargeScreen && !selected -> {
                        offset.y <= landscapeLargeScreenDragMaxY
                    }
                    // The left half qualifies, but on large screens only above the same y limit;
                    // with a width of 2000, a touch at x 900 falls inside because 900 <= 1000.
                    offset.x <= scope.size.width / 2f -> {
                        !(isInlinePreviewLargeScreen && offset.y > landscapeLargeScreenDragMaxY)
                    }
                    // With the lyric display selected, a right-edge strip also qualifies; with a
                    // width of 2000 it starts at x 1720.
                    selected && offset.x >= scope.size.width * 0.86f -> {
                        !(isInlinePreviewLargeScreen && offset.y > landscapeLargeScreenDragMaxY)
                    }
                    else -> false
                }
            } else {
                // In portrait, a drag counts anywhere above portraitExpandedDragMaxY when the
                // lyric display is unselected, but only on the top handle strip when it is
                // selected.
                if (!selected) {
                    offset.y <= portraitExpandedDragMaxY
                } else {
                    offset.y <= previewTopDragHandleHeightPx
                }
            }
            // While the expand progress is exactly 0 (fully collapsed), no drag from here is
            // handled, whatever the position.
            dragFromInlinePreviewArea = inDragArea && miniPlayerExpandProgressValue(miniPlayerExpandProgress) > 0f
        }

        // A mutable box, so the handlers built once below see the value set at each new drag
        // start.
        val shouldHandleDrag = Ref.BooleanRef()

        // The second argument is the per-event drag delta from detectDragGestures, not a position;
        // only its y part is used.
        fun handleDrag(change: PointerInputChange, offset: Offset) {
            if (!shouldHandleDrag.element) return
            // Downward movement is always forwarded; upward movement is forwarded only until
            // progress reaches 1. At progress 1 a delta of -5 is ignored and left unconsumed for
            // other pointer handlers.
            if (offset.y > 0f || miniPlayerExpandProgressValue(miniPlayerExpandProgress) < 1f) {
                change.consume()
                updateMiniPlayerDragProgress(
                    refreshInlineLyricDisplaySelectedFromPrefs = refreshInlineLyricDisplaySelectedFromPrefs,
                    miniPlayerSettleJob = miniPlayerSettleJob,
                    showInlineLyricPreview = showInlineLyricPreview,
                    miniPlayerExpandProgress = miniPlayerExpandProgress,
                    inlineLyricDisplayResetToken = inlineLyricDisplayResetToken,
                    playbackController = playbackController,
                    inlinePreviewOpeningAudioPath = inlinePreviewOpeningAudioPath,
                    inlinePreviewOpeningVisualState = inlinePreviewOpeningVisualState,
                    inlinePreviewOpeningPreprocessedLyricLines = inlinePreviewOpeningPreprocessedLyricLines,
                    inlinePreviewPreloadedVisualState = inlinePreviewPreloadedVisualState,
                    inlinePreviewPreprocessedLyricLines = inlinePreviewPreprocessedLyricLines,
                    lyricPreviewLoadedPath = lyricPreviewLoadedPath,
                    miniPlayerLastDragDeltaY = miniPlayerLastDragDeltaY,
                    inlinePreviewTransitionOffsetPx = inlinePreviewTransitionOffsetPx,
                    miniBarBaseTop = miniBarBaseTop,
                    miniBarBounds = miniBarBounds,
                    dragAmount = offset.y
                )
            }
        }

        scope.detectDragGestures(
            onDragStart = { offset ->
                evaluateDragStart(offset)
                shouldHandleDrag.element = dragFromInlinePreviewArea
            },
            onDragEnd = DeferredMusicLibraryAction(
                shouldHandleDrag, autoExpandTriggerDistancePx, inlinePreviewTransitionOffsetPx, miniBarBaseTop, miniBarBounds,
                miniPlayerExpandProgress, miniPlayerLastDragDeltaY, showInlineLyricPreview, actionScope, miniPlayerSettleJob,
                inlinePreviewOpeningVisualState, inlinePreviewOpeningPreprocessedLyricLines, inlineLyricDisplaySelected, lyricPreviewPrefs, 0
            ),
            onDragCancel = DeferredMusicLibraryAction(
                shouldHandleDrag, autoExpandTriggerDistancePx, inlinePreviewTransitionOffsetPx, miniBarBaseTop, miniBarBounds,
                miniPlayerExpandProgress, miniPlayerLastDragDeltaY, showInlineLyricPreview, actionScope, miniPlayerSettleJob,
                inlinePreviewOpeningVisualState, inlinePreviewOpeningPreprocessedLyricLines, inlineLyricDisplaySelected, lyricPreviewPrefs, 1
            ),
            onDrag = { change, offset -> handleDrag(change, offset) }
        )
    }
}
