/*
 * Points the shared field selection sheet at the disc number field, then opens that sheet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class ShowDiscNumberSelectionAction(
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.currentSelectionField.value = "discNumber"
        this.showFieldSelectionSheet.value = true
    }
}
