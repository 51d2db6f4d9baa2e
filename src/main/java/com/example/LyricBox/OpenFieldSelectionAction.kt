/*
 * Zero-argument callback that points the shared selection-field state at "album" and then raises
 * the flag that shows the field selection sheet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

class OpenFieldSelectionAction(
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        setCurrentSelectionField(currentSelectionField, "album")
        setShowFieldSelectionSheet(showFieldSelectionSheet, true)
    }
}
