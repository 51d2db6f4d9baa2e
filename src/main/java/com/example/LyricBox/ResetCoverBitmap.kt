/*
 * Restores the item's cover bitmap to its original bitmap by reassigning the reference.
 */
package com.example.LyricBox

private suspend fun resetCoverBitmap(item: BatchMatchItem) {
    item.coverBitmap = item.originalCoverBitmap
}
