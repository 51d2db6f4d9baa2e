/*
 * Suspends while the given sheet state animates the move-line sheet into view.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState

private suspend fun showMoveLineSheet(sheetState: SheetState) {
    sheetState.show()
}
