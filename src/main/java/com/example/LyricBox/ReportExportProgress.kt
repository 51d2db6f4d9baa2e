/*
 * Reports export progress as a one-based count, so index 0 reports 1 of total.
 */
package com.example.LyricBox

internal fun reportExportProgress(
    onProgress: (completed: Int, total: Int) -> Unit,
    index: Int,
    total: Int
) {
    onProgress(index + 1, total)
}
