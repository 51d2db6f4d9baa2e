/*
 * Records "rating" as the field being chosen and raises the flag that shows the field selection
 * sheet.
 */
package com.example.LyricBox

class RatingFieldSelectionAction(private val currentSelectionField: androidx.compose.runtime.MutableState<String>, private val showFieldSelectionSheet: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        currentSelectionField.value = "rating"; showFieldSelectionSheet.value = true
    }
}
