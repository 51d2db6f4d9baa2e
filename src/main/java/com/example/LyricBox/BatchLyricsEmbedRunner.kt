package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Batch lyric-embed task runner. Owns the embed operation data and the progress lambda
 * passed into [performBatchLyricsExternalTtmlEmbed]; [execute] runs the embed, clears
 * the in-progress flag, and emits the completion toast.
 */
internal class BatchLyricsEmbedRunner(
    private val context: Context,
    private val targetAudios: List<AudioFile>,
    private val config: BatchLyricsExternalTtmlEmbedConfig,
    private val batchLyricsExternalTtmlEmbedProgress: MutableState<Pair<Int, Int>?>,
    private val isBatchLyricsExternalTtmlEmbedding: MutableState<Boolean>
) {
    suspend fun execute() {
        // Progress is published as a (current, total) pair while embedding into each target audio
        // file.
        val result = performBatchLyricsExternalTtmlEmbed(
            context,
            targetAudios,
            config,
            { current, total -> updateEmbedProgress(batchLyricsExternalTtmlEmbedProgress, current, total) }
        )
        // This is cleared only after the embed returns, so the in-progress state covers every
        // target audio file.
        isBatchLyricsExternalTtmlEmbedding.value = false
        // Shows the returned success and failure counts in a long toast.
        Toast.makeText(
            context,
            context.getString(
                R.string.ml_music_library_batch_embed_completed,
                result.successCount,
                result.failedCount
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
