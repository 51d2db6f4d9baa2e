/*
 * Outcome of an export: the written URI, a readable path and the skipped song count.
 */
package com.example.LyricBox

import android.net.Uri

data class PlaylistExportResult(
    val outputUri: Uri,
    val relativePath: String,
    val skippedCount: Int
)
