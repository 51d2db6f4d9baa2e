package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Batch lyric-export task runner. Owns the export operation data and the progress lambda
 * passed into [performBatchLyricsExternalExport]; [execute] runs the export, clears
 * the in-progress flag, and emits the completion toast.
 */
internal class BatchLyricsExportRunner(
    private val context: Context,
    private val selectedFiles: List<AudioFile>,
    private val config: BatchLyricsExternalExportConfig,
    private val batchLyricsExportProgress: MutableState<Pair<Int, Int>?>,
    private val isBatchLyricsExporting: MutableState<Boolean>
) {
    suspend fun execute() {
        // Progress is published as a (current, total) pair while the export runs.
        val result = performBatchLyricsExternalExport(
            context,
            selectedFiles,
            config,
            { current, total -> updateExportProgress(batchLyricsExportProgress, current, total) }
        )
        // This is cleared only after the export returns, so the in-progress state covers every
        // file.
        isBatchLyricsExporting.value = false
        // Shows the returned success and failure counts in a long toast.
        Toast.makeText(
            context,
            context.getString(
                R.string.ml_music_library_batch_export_completed,
                result.successCount,
                result.failedCount
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
