/*
 * Exports the given lyrics text for a song and reports the outcome. It picks a file extension,
 * runs the write on the IO dispatcher through ExportVerbatimLyricsResultLambda, and turns the
 * result into a message. It then sets the message state before raising the dialog flag.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportVerbatimLyricsAction(
    private val song: SongSearchResult,
    private val context: Context,
    private val lyricsText: String,
    private val exportResultMessage: MutableState<String>,
    private val showExportResultDialog: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The extension is "ttml" only when usesRawTtmlLyrics is true for the song's lyrics
        // source, and "lrc" otherwise.
        val extension = if (song.lyricsResult?.source.usesRawTtmlLyrics()) "ttml" else "lrc"
        val result = withContext(Dispatchers.IO) {
            ExportVerbatimLyricsResultLambda(
                context = context,
                song = song,
                extension = extension,
                lyricsText = lyricsText,
            ).invoke()
        }
        val message = when {
            result.success -> context.getString(R.string.lyric_timing_export_success_with_path, result.displayPath)
            // A failed export with a blank errorMessage falls through to the generic failure
            // string.
            result.errorMessage.isNotBlank() -> result.errorMessage
            else -> context.getString(R.string.lyric_timing_export_failed)
        }
        exportResultMessage.value = message
        showExportResultDialog.value = true
    }
}
