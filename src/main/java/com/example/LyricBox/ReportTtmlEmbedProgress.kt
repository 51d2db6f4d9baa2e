/*
 * Reports TTML embed progress one-based, so index 0 reports 1 of total.
 */
package com.example.LyricBox

internal fun reportTtmlEmbedProgress(onProgress: (Int, Int) -> Unit, index: Int, total: Int) {
    onProgress(index + 1, total)
}
