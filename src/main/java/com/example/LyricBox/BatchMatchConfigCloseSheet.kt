/*
 * Hides the sheet, waiting for the suspending hide to finish, then calls onDismiss.
 */
package com.example.LyricBox

import androidx.compose.material3.SheetState

internal suspend fun closeBatchMatchConfigSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    onDismiss()
}
