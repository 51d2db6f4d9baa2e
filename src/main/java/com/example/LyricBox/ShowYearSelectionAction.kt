/*
 * Points the shared field selection sheet at the year field, then opens it, as the disc-number
 * action does.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class ShowYearSelectionAction(
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.currentSelectionField.value = "year"
        this.showFieldSelectionSheet.value = true
    }
}
