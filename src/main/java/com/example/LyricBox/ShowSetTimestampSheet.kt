/*
 * Suspends while the timestamp sheet state animates its sheet fully into view.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState

private suspend fun showSetTimestampSheet(setTimestampSheetState: SheetState) {
    setTimestampSheetState.show()
}
