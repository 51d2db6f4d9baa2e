/*
 * Records which field the selection sheet is for, then shows the sheet, so the field is already
 * stored when the sheet appears.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

class FieldSelectionAction(
    private val field: String,
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        com.example.LyricBox.setCurrentSelectionField(currentSelectionField, field)
        com.example.LyricBox.setShowFieldSelectionSheet(showFieldSelectionSheet, true)
    }
}
