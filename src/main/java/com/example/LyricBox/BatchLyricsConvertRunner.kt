package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Batch lyric-convert task runner. Owns the convert operation data and the progress
 * lambda passed into [performBatchLyricsFormatConversion]; [execute] runs the
 * conversion, clears the in-progress flag, and emits the completion toast.
 */
internal class BatchLyricsConvertRunner(
    private val context: Context,
    private val selectedFiles: List<AudioFile>,
    private val targetFormat: BatchLyricsTargetFormat,
    private val batchLyricsConvertProgress: MutableState<Pair<Int, Int>?>,
    private val isBatchLyricsConverting: MutableState<Boolean>
) {
    suspend fun execute() {
        // Progress is published as a (current, total) pair while the conversion runs.
        val result = performBatchLyricsFormatConversion(
            context,
            selectedFiles,
            targetFormat,
            { current, total -> updateConvertProgress(batchLyricsConvertProgress, current, total) }
        )
        // This is cleared only after the conversion returns, so the in-progress state spans the
        // whole run.
        isBatchLyricsConverting.value = false
        // Shows the returned success and failure counts in a long toast.
        Toast.makeText(
            context,
            context.getString(
                R.string.ml_music_library_batch_convert_completed,
                result.successCount,
                result.failedCount
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
