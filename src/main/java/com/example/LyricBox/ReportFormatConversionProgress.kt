/*
 * Reports format conversion progress one-based, so index 4 of 10 reports 5.
 */
package com.example.LyricBox

internal fun reportFormatConversionProgress(onProgress: (Int, Int) -> Unit, index: Int, total: Int) {
    onProgress(index + 1, total)
}
