/*
 * Runs a batch lyric export on the IO dispatcher and turns the per-item results into dialog state
 * that the caller observes. A success message joins every result's display path, one per line,
 * through describeExportedPath.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportLyricsBatch(
    contents: List<Pair<String, String>>,
    context: Context,
    sourceTitle: String,
    sourceArtist: String,
    ttmlSaveSuccessMessage: MutableState<String>,
    showSaveSuccessDialog: MutableState<Boolean>,
    ttmlSaveErrorMessage: MutableState<String>,
    showSaveFailDialog: MutableState<Boolean>
) {
    val results = withContext(Dispatchers.IO) {
        exportLyricsBatchResults(
            contents = contents,
            context = context,
            sourceTitle = sourceTitle,
            sourceArtist = sourceArtist
        )
    }
    // A single failed item suppresses the success dialog, even when the other items exported.
    val failure = results.firstOrNull { !it.success }
    if (failure == null) {
        ttmlSaveSuccessMessage.value = results.joinToString("\n") { it.describeExportedPath(context) }
        showSaveSuccessDialog.value = true
    } else {
        // Only the first failure is reported, and a blank error message falls back to a generic
        // export-failed string.
        ttmlSaveErrorMessage.value =
            failure.errorMessage.ifBlank { context.getString(R.string.lyric_timing_export_failed) }
        showSaveFailDialog.value = true
    }
}

internal fun PublicLyricExportResult.describeExportedPath(context: Context): CharSequence = context.getString(
    R.string.lyric_timing_export_success_with_path,
    displayPath
)
