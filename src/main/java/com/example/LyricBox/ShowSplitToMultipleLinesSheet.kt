/*
 * Suspends while the given sheet state animates the split sheet into view.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState

private suspend fun showSplitToMultipleLinesSheet(sheetState: SheetState) {
    sheetState.show()
}
