/*
 * Sets the shift-timestamp dialog flag to true; repeated calls leave it true, and nothing here
 * clears it.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class ShowShiftTimestampDialogAction(
    private val showShiftTimestampDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showShiftTimestampDialog.value = true
    }
}
