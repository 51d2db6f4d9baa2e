/*
 * Opens the field selection sheet for genre; the selected field key is set first, so the sheet
 * opens already targeting genre.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

class ShowGenreSelectionAction(
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        setCurrentSelectionField(currentSelectionField, "genre")
        setShowFieldSelectionSheet(showFieldSelectionSheet, true)
    }
}
