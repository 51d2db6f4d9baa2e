package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Batch lyric-match task runner. Owns the match operation data and the helper lambdas
 * passed into [performBatchLyricsMatch]; [execute] runs the match, and [onBatchMatchResult]
 * is invoked as the operation callback.
 */
internal class BatchLyricMatchRunner(
    private val context: Context,
    private val selectedFiles: List<AudioFile>,
    private val config: BatchLyricMatchConfig,
    private val isLyricsCancelled: MutableState<Boolean>,
    private val batchLyricsMatchProgress: MutableState<Pair<Int, Int>?>,
    private val scope: CoroutineScope,
    private val batchLyricMatchResult: MutableState<BatchLyricMatchResult?>,
    private val isBatchLyricsMatching: MutableState<Boolean>,
    private val showBatchLyricMatchResult: MutableState<Boolean>
) {
    suspend fun execute() {
        // The cancel check is a lambda, so each call reads the flag's current value. Progress is
        // published as a (current, total) pair.
        performBatchLyricsMatch(
            context,
            selectedFiles,
            config,
            { isMatchCancelled(isLyricsCancelled) },
            { current, total -> updateMatchProgress(batchLyricsMatchProgress, current, total) },
            { result ->
                onBatchMatchResult(
                    scope = scope,
                    isLyricsCancelled = isLyricsCancelled,
                    context = context,
                    config = config,
                    batchLyricMatchResult = batchLyricMatchResult,
                    isBatchLyricsMatching = isBatchLyricsMatching,
                    showBatchLyricMatchResult = showBatchLyricMatchResult,
                    result = result
                )
            }
        )
    }

    companion object {
        /**
         * The match completion callback: unless the match was cancelled, it launches the
         * result handling - save matches, store the result, clear the in-progress flag and
         * request the result display; if cancelled, it just clears the in-progress flag.
         */
        fun onBatchMatchResult(
            scope: CoroutineScope,
            isLyricsCancelled: MutableState<Boolean>,
            context: Context,
            config: BatchLyricMatchConfig,
            batchLyricMatchResult: MutableState<BatchLyricMatchResult?>,
            isBatchLyricsMatching: MutableState<Boolean>,
            showBatchLyricMatchResult: MutableState<Boolean>,
            result: BatchLyricMatchResult
        ) {
            // Cancellation is checked again when the result arrives, so a cancel that lands after
            // matching still discards the result.
            if (!isLyricsCancelled.value) {
                // This is launched, so the callback returns before saving finishes. The
                // in-progress flag stays set until the save is done.
                scope.launch {
                    // Saving runs first, so the result is stored and the display requested only
                    // after saveBatchLyricsMatches returns.
                    saveBatchLyricsMatches(context, result.items, config.mode)
                    batchLyricMatchResult.value = result
                    isBatchLyricsMatching.value = false
                    showBatchLyricMatchResult.value = true
                }
            } else {
                // On cancel, nothing is saved or stored and no result display is requested.
                isBatchLyricsMatching.value = false
            }
        }
    }
}
