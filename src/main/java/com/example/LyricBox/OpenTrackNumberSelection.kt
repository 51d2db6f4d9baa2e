/*
 * A no-argument callback that marks trackNumber as the field being chosen, then shows the field
 * selection sheet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class OpenTrackNumberSelection(
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentSelectionField.value = "trackNumber"
        showFieldSelectionSheet.value = true
    }
}
